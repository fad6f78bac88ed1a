/*
 * Adapts many unrelated callback interfaces through a single class: each instance pairs an integer
 * kind with a target object, and most methods cast target to the one type that method expects. The
 * constructors set up that pairing, for example a ContentInfo.Builder for the content-info
 * methods, a CountDownLatch for the count-down callbacks, or a content provider client for query
 * and close. The larger bodies decode container elements and laced blocks into a MatroskaParser's
 * state, route measurement log calls by level, schedule cascading-menu selection changes, and hand
 * uncaught exceptions to a worker and wait for it. The only state an instance holds is kind and
 * target, and target is cast without checks. A method called on an instance built for a different
 * target therefore throws ClassCastException.
 */
package app.event.dispatch;

import android.app.Service;
import android.content.ClipData;
import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.NetworkOnMainThreadException;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.l0_2;
import androidx.lifecycle.o0_2;
import androidx.lifecycle.q0_2;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.google.android.gms.internal.ads.cd_2;
import com.google.android.gms.internal.ads.co;
import com.google.android.gms.internal.ads.mh;
import com.google.android.gms.internal.measurement.b1_2;
import com.google.android.gms.internal.measurement.f1_2;
import com.google.android.gms.internal.measurement.r0_2;
import com.google.android.material.appbar.AppBarLayout;

import accessibility.NodeInfo;
import accessibility.NodeProviderApi26;
import accessibility.NodeProviderBase;

import app.measurement.ipc.AppInfo;
import app.measurement.ipc.AppMeasurement;
import app.measurement.ipc.LogSink;

import callbacks.ErrorHandler;

import compat.ContentInfoBuilders;
import compat.Factory;

import connector.AnalyticsConnector;
import connector.AnalyticsConnectorImpl;

import crash.EmptyList;
import crash.ExceptionHandlingTask;
import crash.FlagSet;

import extractor.CryptoData;
import extractor.ExtractorInput;

import inject.Provider;

import insets.InsetsPaddingHelper;

import logging.TelemetryClient;
import logging.TelemetryService;

import matroska.MatroskaParser;
import matroska.MatroskaTrack;
import matroska.VarintReader;

import measurement.EventListener;

import media.AudioAttributesApi29;
import media.AudioAttributesApi32;
import media.ColorInfo;
import media.ConnectionPolicy;
import media.ParserException;

import menu.CascadingMenu;
import menu.MenuInfo;
import menu.MenuItemModel;
import menu.MenuModel;
import menu.MenuPresenterCallback;

import migration.Migration;

import okhttp3.g0_2;

import parcels.ParcelHelper;

import providers.InstanceProvider;

import recycler.ListLayout;
import recycler.ListLayoutParams;
import recycler.ScrollHelper;

import runnables.DeferredRunnable;

import sessions.SessionEvent;

import support.AuthHolder;
import support.ViewRunnable;

import tasks.ApiClient;
import tasks.RpcDispatcher;
import tasks.TaskCallback;
import tasks.TaskCompletion;
import tasks.TaskListener;

import telemetry.ServiceClient;
import telemetry.TelemetryData;

import transport.Encoding;
import transport.EventPayload;
import transport.EventTransport;
import transport.Policy;

import transportimpl.DefaultEventTransport;

import util.DeviceVersion;
import util.ParsableBytes;

import viewcompat.ContentInfoCompat;
import viewcompat.ContentInfoWrapper;
import viewcompat.MenuItemHandler;
import viewcompat.ViewTags;
import viewcompat.WindowInsetsData;
import viewcompat.WindowInsetsListener;

import widget.ActionProvider;
import widget.EmptyMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.TreeMap;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeoutException;

/**
 * Adapter implementing many small callback interfaces. {@code kind} selects the behaviour
 * where one method serves several uses; {@code target} holds the wrapped object.
 */
public class TypedDispatcher implements profiles.Listener, ActionProvider, MenuPresenterCallback, EmptyMap, fonts.QueryProvider, q0_2, sources.EventSource, TaskListener, TaskCallback, RpcDispatcher, ContentInfoCompat, registry.MigrationRegistry, WindowInsetsListener, ScrollHelper, focus.FocusListener, measurehooks.MeasurementHook {
    /**
     * Set once by a constructor; of the methods, only applyWindowInsets reads it back, where 18
     * selects the padding path and any other value the app bar path.
     */
    public final int kind;
    /**
     * Left non-final so the constructors can compute it after kind is assigned; the int-only
     * constructor leaves it null for kind 19.
     */
    public Object target;

    /**
     * Caller chooses both values, so the pairing of kind and target is the caller's responsibility
     * here; no check ties one to the other.
     */
    public TypedDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Builds platform audio attributes from the policy's content type and usage; every other
     * setting is a fixed value.
     */
    public TypedDispatcher(ConnectionPolicy policy) {
        kind = 14;
        AudioAttributes.Builder builder = new AudioAttributes.Builder().setContentType(policy.contentType).setFlags(0).setUsage(policy.usage);
        int sdkInt = DeviceVersion.sdkInt;
        // Each optional setter runs only when DeviceVersion.sdkInt reaches the level that
        // introduced it, so older devices get attributes with just content type, flags and usage.
        if (sdkInt >= 29) {
            AudioAttributesApi29.setAllowedCapturePolicy(builder, 1);
        }
        if (sdkInt >= 32) {
            AudioAttributesApi32.setSpatializationBehavior(builder, 0);
        }
        // After build() the attributes are immutable; later changes to the policy are not
        // reflected.
        target = builder.build();
    }

    /**
     * The array is read later by q, which matches each initializer's modelClass against the
     * requested class.
     */
    public TypedDispatcher(viewmodel.ViewModelInitializer[] initializers) {
        kind = 8;
        this.target = initializers;
    }

    /**
     * An unstable client does not tie this process's lifetime to the provider. The call may return
     * null when no provider resolves the uri, which is why query and close both check for null.
     * close() must be called to release the client.
     */
    public TypedDispatcher(Context context, Uri uri) {
        kind = 7;
        target = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    /**
     * The builder created here is what setExtras, setLinkUri, setContentFlags and build all cast
     * target to, so the setters must run before build() to take effect.
     */
    public TypedDispatcher(ClipData clipData, int source) {
        kind = 12;
        target = ContentInfoBuilders.create(clipData, source);
    }

    /**
     * Handles no command; returning false tells the caller nothing was done.
     */
    public boolean onCommand(int action, int flags, Bundle bundle) {
        return false;
    }

    /**
     * Neither style lookup has an answer here; both return null for every index.
     */
    public NodeInfo getFirstStyle(int index) {
        return null;
    }

    public NodeInfo getSecondStyle(int index) {
        return null;
    }

    /**
     * Only kinds 17, 19, 22 and 26 get a dedicated target; every other kind falls through to a
     * fresh latch with count 1.
     */
    public TypedDispatcher(int kind) {
        this.kind = kind;
        switch (kind) {
            case 17:
                // The provider receives this instance, so its callbacks come back to the node-info
                // methods above, which return false or null.
                if (Build.VERSION.SDK_INT >= 26) {
                    target = new NodeProviderApi26(this);
                    return;
                } else {
                    target = new NodeProviderBase(this);
                    return;
                }
            // Kind 19 keeps target null, so methods that dereference target throw
            // NullPointerException on such an instance.
            case 19:
                return;
            // The map from kind 22 is the start-version index used by registerMigrations; the set
            // from kind 26 is what removeConnection edits.
            case 22:
                target = new LinkedHashMap<>();
                return;
            case 26:
                target = new LinkedHashSet<>();
                return;
            default:
                target = new CountDownLatch(1);
        }
    }

    /**
     * Synchronized on this instance so concurrent removals do not corrupt the LinkedHashSet;
     * removing a route that is absent leaves the set unchanged.
     */
    public synchronized void removeConnection(g0_2 route) {
        ((LinkedHashSet) target).remove(route);
    }

    /**
     * Counts the latch down instead of waiting on it. With the initial count of 1, the first of
     * this, countDownOnResult or countDownOnError releases any waiter, and later calls have no
     * further effect.
     */
    @Override
    public void awaitLatch() {
        ((CountDownLatch) target).countDown();
    }

    /**
     * Always throws; view models here are created only through q, which receives CreationExtras.
     */
    @Override
    public o0_2 b(Class modelClass) {
        throw new UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.");
    }

    /**
     * Serialises uncaught-exception handling on the target, logs the exception at debug level when
     * that level is enabled, then submits an ExceptionHandlingTask to the controller's worker and
     * blocks until it finishes or times out.
     */
    public void handleUncaughtException(mh settingsProvider, Thread thread, Throwable throwable) {
        EmptyList controller = (EmptyList) target;
        // Holding the controller's monitor for the whole wait means a second thread's uncaught
        // exception queues behind the first instead of submitting work concurrently.
        synchronized (controller) {
            String message = "Handling uncaught exception \"" + throwable + "\" from thread " + thread.getName();
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null);
            }
            // The timestamp is taken before submission, so it reflects when the exception was
            // handled rather than when the worker ran the task.
            long currentTimeMillis = System.currentTimeMillis();
            ApiClient task = controller.worker.submit(new ExceptionHandlingTask(controller, currentTimeMillis, throwable, thread, settingsProvider));
            try {
                // Lets the checked TimeoutException be caught although await does not declare it.
                if (false) {
                    throw (TimeoutException) null;
                }
                // Blocks the crashing thread until the task completes, so the report work can run
                // before the thread continues to die. A timeout and any other failure are logged
                // separately, and neither propagates.
                FlagSet.await(task);
            } catch (TimeoutException timeout) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
            } catch (Exception e) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e);
            }
        }
    }

    /**
     * Looks up the transport through the provider on every call, then schedules the session event
     * JSON-encoded under a fixed stream name with the default policy. Failures go to an
     * ErrorHandler(10) rather than to the caller.
     */
    public void sendSessionEvent(SessionEvent sessionEvent) {
        ((DefaultEventTransport) (EventTransport) ((Provider) target).get()).getTransport("FIREBASE_APPQUALITY_SESSION", new Encoding("json"), new Factory(23, this)).schedule(new EventPayload(sessionEvent, Policy.DEFAULT), new ErrorHandler(10));
    }

    /**
     * Sends the telemetry data to the bound service as a single binder transaction, then completes
     * the task with a null result. Any throwable, including checked RemoteException, is rethrown
     * unchecked through sneakyThrow.
     */
    @Override
    public void accept(Object client, Object completion) {
        try {
            TelemetryData telemetryData = (TelemetryData) target;
            ServiceClient serviceClient = (TelemetryClient) client;
            TaskCompletion taskCompletion = (TaskCompletion) completion;
            cd_2 service = (TelemetryService) serviceClient.getService();
            // Parcels come from a pool; the finally below returns this one to the pool even when
            // transact throws.
            Parcel parcel = Parcel.obtain();
            // The interface token goes first so the receiving side can verify the interface before
            // it reads the payload.
            parcel.writeInterfaceToken(service.u);
            int parcelFlag = ParcelHelper.flag;
            // A leading int marks presence: 0 means no data follows and 1 means the parcelled
            // TelemetryData follows, so a null target still sends a well-formed parcel.
            if (telemetryData == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                telemetryData.writeToParcel(parcel, 0);
            }
            try {
                // Transaction code 1 with a null reply parcel and flag 1; no reply data is read
                // back.
                service.t.transact(1, parcel, null, 1);
            } finally {
                parcel.recycle();
            }
            // Reached only when transact returned normally; on failure the completion is never set
            // and the exception reaches the caller instead.
            taskCompletion.setResult(null);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Child lookup is positional; an index outside the layout's children yields null from
     * getChildAt rather than throwing.
     */
    @Override
    public View findChildView(int index) {
        return ((ListLayout) target).getChildAt(index);
    }

    /**
     * Fetches the shared measurement instance for the service and checks that its log sink is
     * initialized before handing it out, so callers never receive an uninitialized sink.
     */
    public LogSink getServiceLogger() {
        LogSink logSink = AppMeasurement.getInstance((Service) target, null, null).logSink;
        AppMeasurement.checkInitialized(logSink);
        return logSink;
    }

    /**
     * Forwards to the builder created by the ClipData constructor; it has effect only when called
     * before build().
     */
    @Override
    public void setExtras(Bundle bundle) {
        ContentInfoBuilders.setExtras((ContentInfo.Builder) target, bundle);
    }

    /**
     * Both paths record the insets and return them unchanged, so this listener never consumes
     * insets from the views below it.
     */
    @Override
    public WindowInsetsData applyWindowInsets(View view, WindowInsetsData insets) {
        WindowInsetsData appliedInsets;
        switch (this.kind) {
            // Only left, top and right insets are copied before padding is reapplied; the bottom
            // inset is not used here.
            case 18:
                InsetsPaddingHelper paddingHelper = (InsetsPaddingHelper) target;
                paddingHelper.leftInset = insets.insetLeft();
                paddingHelper.topInset = insets.insetTop();
                paddingHelper.rightInset = insets.insetRight();
                paddingHelper.applyPadding();
                return insets;
            default:
                // For the app bar, insets are kept only when the layout fits system windows;
                // otherwise the stored value becomes null.
                AppBarLayout appBarLayout = (AppBarLayout) target;
                WeakHashMap viewMap = ViewTags.viewMap;
                if (appBarLayout.getFitsSystemWindows()) {
                    appliedInsets = insets;
                } else {
                    appliedInsets = null;
                }
                // Comparing first skips the draw-flag update and the layout pass when the stored
                // insets did not change. Objects.equals treats two nulls as equal.
                if (!Objects.equals(appBarLayout.y, appliedInsets)) {
                    appBarLayout.y = appliedInsets;
                    // The layout draws only when N is non-null and getTopInset() is positive; with
                    // a zero top inset it is marked will-not-draw again.
                    appBarLayout.setWillNotDraw(!(appBarLayout.N != null && appBarLayout.getTopInset() > 0));
                    appBarLayout.requestLayout();
                }
                return insets;
        }
    }

    /**
     * Pairs with getAvailableSpace, which returns width minus right padding; together they give
     * the horizontal bounds inside the layout's padding.
     */
    @Override
    public int getItemCount() {
        return ((ListLayout) target).getPaddingLeft();
    }

    /**
     * Registers a measurement event listener at most once: the listener is wrapped and recorded
     * under the lock, then registration is tried directly and falls back to a task posted through
     * client.b.
     */
    public void addMeasurementListener(EventListener listener) {
        f1_2 client = (f1_2) target;
        b1_2 wrapper;
        // The duplicate scan and the insertion happen under the same lock, so two threads cannot
        // both add the same listener.
        synchronized (client.e) {
            int index = 0;
            while (index < client.e.size()) {
                // Duplicates are detected with equals on the Pair's first element, the original
                // listener, not on its wrapper; a repeat call logs a warning and registers
                // nothing.
                if (listener.equals(((Pair) client.e.get(index)).first)) {
                    Log.w(client.a, "OnEventListener already registered.");
                    return;
                } else {
                    index++;
                }
            }
            wrapper = new b1_2(listener);
            client.e.add(new Pair(listener, wrapper));
        }
        // The direct call is attempted outside the lock. On success the method returns here and
        // the fallback below is skipped.
        if (client.h != null) {
            try {
                client.h.registerOnMeasurementEventListener(wrapper);
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException e) {
                Log.w(client.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
            }
        }
        // Reached when client.h is null or the direct call failed; the same wrapper is handed to
        // an r0_2 task.
        client.b(new r0_2(client, wrapper, 2));
    }

    /**
     * Offers the clicked item to each MenuItemHandler in the toolbar's list, in list order; the
     * first handler that returns true stops the loop and the click counts as handled.
     */
    @Override
    public boolean dispatchMenuItemClick(MenuModel menu, MenuItem menuItem) {
        EmptyMap clickListener = ((ActionMenuView) target).R;
        if (clickListener != null) {
            // R is expected to be another TypedDispatcher whose target is a Toolbar; the
            // copy-on-write list lets handlers be added or removed during iteration without
            // failing it.
            for (MenuItemHandler handler : (CopyOnWriteArrayList<MenuItemHandler>) ((Toolbar) ((TypedDispatcher) clickListener).target).y0.u) {
                if (handler.onMenuItemSelected(menuItem)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Drops every pending callback on the handler, then, if the menu is currently showing, posts a
     * DeferredRunnable 200 ms later that carries the next showing menu.
     */
    @Override
    public void postSelectionChange(MenuModel menu, MenuItemModel item) {
        CascadingMenu cascadingMenu = (CascadingMenu) target;
        Handler handler = cascadingMenu.handler;
        // A null token removes every callback and message, including ones posted for other menus,
        // so only the latest selection change stays scheduled.
        handler.removeCallbacksAndMessages(null);
        ArrayList showingMenus = cascadingMenu.showingMenus;
        int size = showingMenus.size();
        int index = 0;
        // Finds the menu's position among the showing menus by identity; -1 means it is not
        // showing, and then nothing is posted.
        while (true) {
            if (index < size) {
                if (menu == ((MenuInfo) showingMenus.get(index)).menu) {
                    break;
                } else {
                    index++;
                }
            } else {
                index = -1;
                break;
            }
        }
        if (index != -1) {
            // The runnable gets the menu after the one selected in, or null when it is last. For
            // example, with showing menus A, B and C, a change in B passes C, and a change in C
            // passes null because index 3 equals the size.
            index++;
            // The menu object is the token, which lets cancelMenuCallbacks remove exactly this
            // posting; the delay is measured on the uptime clock.
            handler.postAtTime(new DeferredRunnable(this, index < showingMenus.size() ? (MenuInfo) showingMenus.get(index) : null, item, menu, 9, false), menu, SystemClock.uptimeMillis() + 200);
        }
    }

    /**
     * Removes only callbacks posted with this menu as token; callbacks for other menus stay
     * queued.
     */
    @Override
    public void cancelMenuCallbacks(MenuModel menu, MenuItem menuItem) {
        ((CascadingMenu) target).handler.removeCallbacksAndMessages(menu);
    }

    /**
     * Turns a result code into its name for the log, then sets it as the receiver's result code in
     * every case. Codes without a name, such as 9, log an empty message.
     */
    @Override
    public void reportInstallResult(int code, Object data) {
        String message = "";
        switch (code) {
            case 1:
                message = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                message = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                message = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                message = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                message = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                message = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }
        // Only codes 6, 7 and 8 are logged as errors, with data cast to Throwable as the cause;
        // every other code logs at debug level and ignores data.
        if (code == 6 || code == 7 || code == 8) {
            Log.e("ProfileInstaller", message, (Throwable) data);
        } else {
            Log.d("ProfileInstaller", message);
        }
        ((ProfileInstallReceiver) target).setResultCode(code);
    }

    /** Handles an unsigned integer element of the container, identified by its element id. */
    public void applyElementLong(int id, long value) throws ParserException {
        // Values not in the supported set for the encoding, read-version, compression and cipher
        // checks throw ParserException. Track fields are written only after assertInTrackEntry,
        // and ids that match no case are ignored.
        MatroskaParser parser = (MatroskaParser) target;
        // The encoding order must be 0 and the scope must be 1; anything else is rejected.
        if (id == 20529) {
            if (value != 0) {
                throw ParserException.malformed(null, "ContentEncodingOrder " + value + " not supported");
            }
        } else if (id == 20530) {
            if (value != 1) {
                throw ParserException.malformed(null, "ContentEncodingScope " + value + " not supported");
            }
        } else {
            boolean enabled = false;
            switch (id) {
                case 131:
                    // Each track-field case first asserts that a track entry is open, since it
                    // writes into parser.currentTrack.
                    parser.assertInTrackEntry(id);
                    parser.currentTrack.type = (int) value;
                    return;
                case 136:
                    parser.assertInTrackEntry(id);
                    MatroskaTrack track = parser.currentTrack;
                    // Only a value of exactly 1 sets the flag; 0, 2 or any other value leaves it
                    // false.
                    if (value == 1) {
                        enabled = true;
                    }
                    track.flagDefault = enabled;
                    return;
                case 155:
                    // Durations and cue times are stored after scaleTimecodeToUs, while the raw
                    // value is used for the cases that copy it directly.
                    parser.blockDurationUs = parser.scaleTimecodeToUs(value);
                    return;
                case 159:
                    parser.assertInTrackEntry(id);
                    parser.currentTrack.channelCount = (int) value;
                    return;
                case 176:
                    parser.assertInTrackEntry(id);
                    parser.currentTrack.width = (int) value;
                    return;
                case 179:
                    parser.assertInCues(id);
                    parser.cueTimesUs.add(parser.scaleTimecodeToUs(value));
                    return;
                case 186:
                    parser.assertInTrackEntry(id);
                    parser.currentTrack.height = (int) value;
                    return;
                case 215:
                    parser.assertInTrackEntry(id);
                    parser.currentTrack.number = (int) value;
                    return;
                case 231:
                    parser.clusterTimecodeUs = parser.scaleTimecodeToUs(value);
                    return;
                case 238:
                    parser.blockAdditionalId = (int) value;
                    return;
                case 241:
                    // Only the first cluster position of the current cue point is recorded; later
                    // ones are dropped while the flag stays true.
                    if (parser.seenClusterPositionForCurrentCuePoint) {
                        return;
                    }
                    parser.assertInCues(id);
                    parser.cueClusterPositions.add(value);
                    parser.seenClusterPositionForCurrentCuePoint = true;
                    return;
                case 251:
                    parser.blockHasReferenceBlock = true;
                    return;
                case 16871:
                    parser.assertInTrackEntry(id);
                    parser.currentTrack.blockAddIdType = (int) value;
                    return;
                case 16980:
                    if (value != 3) {
                        throw ParserException.malformed(null, "ContentCompAlgo " + value + " not supported");
                    }
                    return;
                case 17029:
                    // The document type read version is accepted only when it is 1 or 2; the
                    // element read version must be exactly 1.
                    if (value >= 1 && value <= 2) {
                        return;
                    }
                    throw ParserException.malformed(null, "DocTypeReadVersion " + value + " not supported");
                case 17143:
                    if (value == 1) {
                        return;
                    }
                    throw ParserException.malformed(null, "EBMLReadVersion " + value + " not supported");
                case 18401:
                    if (value != 5) {
                        throw ParserException.malformed(null, "ContentEncAlgo " + value + " not supported");
                    }
                    return;
                case 18408:
                    if (value == 1) {
                        return;
                    }
                    throw ParserException.malformed(null, "AESSettingsCipherMode " + value + " not supported");
                case 21420:
                    // The stored seek position is absolute: a value of 4096 with
                    // segmentContentPosition 1000 becomes 5096.
                    parser.seekEntryPosition = value + parser.segmentContentPosition;
                    return;
                case 21432:
                    // Stereo values are remapped (0 to 0, 1 to 2, 3 to 1, 15 to 3); any other
                    // value leaves the track's previous stereo mode in place.
                    int stereoMode = (int) value;
                    parser.assertInTrackEntry(id);
                    if (stereoMode != 0) {
                        if (stereoMode != 1) {
                            if (stereoMode != 3) {
                                if (stereoMode != 15) {
                                    return;
                                }
                                parser.currentTrack.stereoMode = 3;
                                return;
                            }
                            parser.currentTrack.stereoMode = 1;
                            return;
                        }
                        parser.currentTrack.stereoMode = 2;
                        return;
                    }
                    parser.currentTrack.stereoMode = 0;
                    return;
                case 21680:
                    parser.assertInTrackEntry(id);
                    parser.currentTrack.displayWidth = (int) value;
                    return;
                case 21682:
                    parser.assertInTrackEntry(id);
                    parser.currentTrack.displayUnit = (int) value;
                    return;
                case 21690:
                    parser.assertInTrackEntry(id);
                    parser.currentTrack.displayHeight = (int) value;
                    return;
                case 21930:
                    parser.assertInTrackEntry(id);
                    MatroskaTrack track2 = parser.currentTrack;
                    if (value == 1) {
                        enabled = true;
                    }
                    track2.flagForced = enabled;
                    return;
                case 21938:
                    parser.assertInTrackEntry(id);
                    MatroskaTrack track3 = parser.currentTrack;
                    track3.hasColorInfo = true;
                    // Receiving this value also marks the track as carrying color info, before any
                    // color space is known.
                    track3.bitsPerChannel = (int) value;
                    return;
                case 21998:
                    parser.assertInTrackEntry(id);
                    parser.currentTrack.maxBlockAdditionId = (int) value;
                    return;
                case 22186:
                    parser.assertInTrackEntry(id);
                    parser.currentTrack.codecDelayNs = value;
                    return;
                case 22203:
                    parser.assertInTrackEntry(id);
                    parser.currentTrack.seekPreRollNs = value;
                    return;
                case 25188:
                    parser.assertInTrackEntry(id);
                    parser.currentTrack.audioBitDepth = (int) value;
                    return;
                case 30114:
                    parser.blockGroupDiscardPaddingNs = value;
                    return;
                case 30321:
                    parser.assertInTrackEntry(id);
                    // Projection types 0 to 3 are copied unchanged; any other value leaves the
                    // previous projection type in place.
                    int projectionType = (int) value;
                    if (projectionType == 0) {
                        parser.currentTrack.projectionType = 0;
                        return;
                    } else if (projectionType == 1) {
                        parser.currentTrack.projectionType = 1;
                        return;
                    } else if (projectionType == 2) {
                        parser.currentTrack.projectionType = 2;
                        return;
                    } else if (projectionType != 3) {
                        return;
                    } else {
                        parser.currentTrack.projectionType = 3;
                        return;
                    }
                case 2352003:
                    parser.assertInTrackEntry(id);
                    parser.currentTrack.defaultSampleDurationNs = (int) value;
                    return;
                case 2807729:
                    parser.timecodeScale = value;
                    return;
                case 21945:
                    parser.assertInTrackEntry(id);
                    // The two range values are swapped on storage (1 becomes 2 and 2 becomes 1);
                    // other values are ignored.
                    int colorRange = (int) value;
                    if (colorRange == 1) {
                        parser.currentTrack.colorRange = 2;
                        return;
                    } else if (colorRange != 2) {
                        return;
                    } else {
                        parser.currentTrack.colorRange = 1;
                        return;
                    }
                case 21946:
                    parser.assertInTrackEntry(id);
                    // ColorInfo returns -1 for values it cannot map, and then the track keeps its
                    // earlier transfer.
                    int colorTransfer = ColorInfo.toColorTransfer((int) value);
                    if (colorTransfer != -1) {
                        parser.currentTrack.colorTransfer = colorTransfer;
                        return;
                    }
                    return;
                case 21947:
                    parser.assertInTrackEntry(id);
                    // Unlike the transfer case, hasColorInfo is set even when the color space
                    // value cannot be mapped.
                    parser.currentTrack.hasColorInfo = true;
                    int colorSpace = ColorInfo.toColorSpace((int) value);
                    if (colorSpace != -1) {
                        parser.currentTrack.colorSpace = colorSpace;
                        return;
                    }
                    return;
                case 21948:
                    parser.assertInTrackEntry(id);
                    parser.currentTrack.maxContentLuminance = (int) value;
                    return;
                case 21949:
                    parser.assertInTrackEntry(id);
                    parser.currentTrack.maxFrameAverageLuminance = (int) value;
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Reads binary element payloads. Ids 161 and 163 carry laced blocks processed through
     * blockState: 0 reads the track number, 1 reads the block header and lace sizes, and 2 writes
     * samples. Other ids copy or skip per-track data, and an id with no case throws.
     */
    public void parseBlockElement(int id, int size, ExtractorInput input) throws ParserException {
        MatroskaParser parser = (MatroskaParser) target;
        VarintReader varintReader = parser.varintReader;
        SparseArray tracks = parser.tracks;
        ParsableBytes seekIdBytes = parser.seekEntryIdBytes;
        ParsableBytes scratch = parser.scratch;
        if (id == 161 || id == 163) {
            // All block state lives in the parser, so a repeated call that finds blockState 2
            // skips straight to writing and resumes at blockSampleIndex.
            if (parser.blockState == 0) {
                // The track number is an unsigned varint of at most 8 bytes; its length is saved
                // because later size arithmetic subtracts it.
                parser.blockTrackNumber = (int) varintReader.readUnsignedVarint(input, false, true, 8);
                parser.blockTrackNumberLength = varintReader.lastLength;
                // The sentinel (Long.MIN_VALUE + 1) replaces any duration left from an earlier
                // block until a duration element sets one.
                parser.blockDurationUs = -9223372036854775807L;
                parser.blockState = 1;
                scratch.reset(0);
            }
            MatroskaTrack track = (MatroskaTrack) tracks.get(parser.blockTrackNumber);
            // Blocks for unknown tracks are skipped whole by subtracting the track-number bytes
            // already read from size, and the state returns to 0 for the next block.
            if (track == null) {
                input.skipFully(size - parser.blockTrackNumberLength);
                parser.blockState = 0;
                return;
            }
            // Calling getClass() throws NullPointerException if the track has no output, before
            // any sample bytes are consumed.
            track.output.getClass();
            if (parser.blockState == 1) {
                parser.readScratch(input, 3);
                // Bits 1 and 2 of the third header byte give the lacing mode: a flags byte of 0x02
                // gives 1, 0x04 gives 2, and 0x06 gives 3.
                int lacing = (scratch.data[2] & 6) >> 1;
                if (lacing == 0) {
                    parser.blockSampleCount = 1;
                    // The size array is reused across blocks and replaced only when too small,
                    // growing to at least double. Old contents are not copied, because every
                    // needed entry is rewritten below.
                    int[] sizes = parser.blockSampleSizes;
                    if (sizes == null) {
                        sizes = new int[1];
                    } else if (sizes.length < 1) {
                        sizes = new int[Math.max(sizes.length * 2, 1)];
                    }
                    parser.blockSampleSizes = sizes;
                    // With no lacing the single sample is everything after the track number and
                    // the 3 header bytes.
                    sizes[0] = size - parser.blockTrackNumberLength - 3;
                } else {
                    parser.readScratch(input, 4);
                    // The fourth byte holds the sample count minus one, so 0x02 means 3 samples.
                    int sampleCount = (scratch.data[3] & 0xff) + 1;
                    parser.blockSampleCount = sampleCount;
                    int[] sizes = parser.blockSampleSizes;
                    if (sizes == null) {
                        sizes = new int[sampleCount];
                    } else if (sizes.length < sampleCount) {
                        sizes = new int[Math.max(sizes.length * 2, sampleCount)];
                    }
                    parser.blockSampleSizes = sizes;
                    if (lacing == 2) {
                        // Fixed-size lacing: the remaining bytes are split evenly.
                        int remaining = size - parser.blockTrackNumberLength - 4;
                        // For example, with size 103, a 1-byte track number and 2 samples,
                        // remaining is 98 and each sample is 49 bytes; integer division drops any
                        // remainder.
                        int count = parser.blockSampleCount;
                        Arrays.fill(sizes, 0, count, remaining / count);
                    } else if (lacing == 1) {
                        // Xiph lacing: each size is a run of 255 bytes ended by a smaller byte.
                        int sampleIndex = 0;
                        int totalSize = 0;
                        int headerSize = 4;
                        int lastIndex;
                        while (true) {
                            // Sizes are read for every sample but the last; the last gets whatever
                            // bytes remain after the header and the other samples.
                            lastIndex = parser.blockSampleCount - 1;
                            if (sampleIndex >= lastIndex) {
                                break;
                            }
                            parser.blockSampleSizes[sampleIndex] = 0;
                            while (true) {
                                int nextHeaderSize = headerSize + 1;
                                parser.readScratch(input, nextHeaderSize);
                                int byteValue = scratch.data[headerSize] & 0xff;
                                // The sum adds each byte until one below 255 ends it: bytes 255
                                // then 10 give 265 and advance the header by 2.
                                int sampleSize = parser.blockSampleSizes[sampleIndex] += byteValue;
                                headerSize = nextHeaderSize;
                                if (byteValue != 255) {
                                    totalSize += sampleSize;
                                    sampleIndex++;
                                    break;
                                }
                            }
                        }
                        // headerSize now counts the 4 fixed bytes plus all lace bytes, so
                        // subtracting it and totalSize from size leaves exactly the last sample's
                        // bytes.
                        parser.blockSampleSizes[lastIndex] = size - parser.blockTrackNumberLength - headerSize - totalSize;
                    } else if (lacing == 3) {
                        // EBML lacing: sizes are varints, later ones stored as signed differences.
                        int sampleIndex = 0;
                        int totalSize = 0;
                        int headerSize = 4;
                        int lastIndex;
                        while (true) {
                            lastIndex = parser.blockSampleCount - 1;
                            if (sampleIndex >= lastIndex) {
                                break;
                            }
                            parser.blockSampleSizes[sampleIndex] = 0;
                            int readPosition = headerSize + 1;
                            parser.readScratch(input, readPosition);
                            // A zero first byte has no marker bit, so the varint length cannot be
                            // determined.
                            if (scratch.data[headerSize] == 0) {
                                throw ParserException.malformed(null, "No valid varint length mask found");
                            }
                            int lengthIndex = 0;
                            int endPosition;
                            long encodedSize;
                            while (true) {
                                if (lengthIndex >= 8) {
                                    encodedSize = 0L;
                                    endPosition = readPosition;
                                    break;
                                }
                                // Shift binds looser than subtraction, so the mask is 1 << (7 -
                                // lengthIndex). lengthIndex counts leading zero bits, and the
                                // varint occupies lengthIndex + 1 bytes.
                                int lengthMask = 1 << 7 - lengthIndex;
                                if ((scratch.data[headerSize] & lengthMask) == 0) {
                                    lengthIndex++;
                                    continue;
                                }
                                endPosition = readPosition + lengthIndex;
                                parser.readScratch(input, endPosition);
                                // The marker bit is cleared from the first byte, and the following
                                // bytes are appended big-endian. For example, 0x40 0x64 has
                                // lengthIndex 1 and decodes to 100.
                                encodedSize = scratch.data[headerSize] & 0xff & ~lengthMask;
                                for (; readPosition < endPosition; readPosition++) {
                                    encodedSize = encodedSize << 8 | scratch.data[readPosition] & 0xff;
                                }
                                if (sampleIndex > 0) {
                                    // Later sizes are signed differences stored with a bias of
                                    // 2^(7*lengthIndex + 6) - 1. The one-byte value 0xC2 decodes
                                    // to 66, minus 63 gives +3.
                                    encodedSize -= (1L << lengthIndex * 7 + 6) - 1L;
                                }
                                break;
                            }
                            // The check runs before the int cast so an oversized value fails
                            // instead of wrapping around.
                            if (encodedSize < -2147483648L || encodedSize > 2147483647L) {
                                throw ParserException.malformed(null, "EBML lacing sample size out of range.");
                            }
                            int sampleSize = (int) encodedSize;
                            int[] blockSizes = parser.blockSampleSizes;
                            // Each difference is added to the previous sample's size: a first size
                            // of 100 followed by +3 gives 103.
                            if (sampleIndex != 0) {
                                sampleSize += blockSizes[sampleIndex - 1];
                            }
                            blockSizes[sampleIndex] = sampleSize;
                            totalSize += sampleSize;
                            sampleIndex++;
                            headerSize = endPosition;
                        }
                        parser.blockSampleSizes[lastIndex] = size - parser.blockTrackNumberLength - headerSize - totalSize;
                    } else {
                        throw ParserException.malformed(null, "Unexpected lacing value: " + lacing);
                    }
                }
                byte[] data = scratch.data;
                // The first byte is sign-extended, making a signed 16-bit offset: bytes 0xFF and
                // 0xF6 give -10 before scaling.
                int timecodeHigh = data[0] << 8;
                int relativeTimecode = data[1] & 0xff | timecodeHigh;
                long clusterTimecodeUs = parser.clusterTimecodeUs;
                parser.blockTimeUs = parser.scaleTimecodeToUs(relativeTimecode) + clusterTimecodeUs;
                // The flag is 1 when the track type is 2, or when id is 163 and the high bit of
                // the third header byte is set; otherwise it is 0.
                parser.blockFlags = track.type != 2 && (id != 163 || (scratch.data[2] & 0x80) != 128) ? 0 : 1;
                parser.blockState = 2;
                parser.blockSampleIndex = 0;
            }
            // For id 163, each sample is written and committed with its own timestamp, and the
            // state returns to 0 only after all samples are done.
            if (id == 163) {
                while (true) {
                    int sampleIndex = parser.blockSampleIndex;
                    if (sampleIndex >= parser.blockSampleCount) {
                        break;
                    }
                    int written = parser.writeSampleData(input, track, parser.blockSampleSizes[sampleIndex], false);
                    long blockTimeUs = parser.blockTimeUs;
                    // Each sample's time advances by the default duration converted from ns to µs:
                    // sample 2 with a 20,000,000 ns duration lands 40,000 µs after blockTimeUs.
                    parser.commitSampleToOutput(track, parser.blockSampleIndex * track.defaultSampleDurationNs / 1000 + blockTimeUs, parser.blockFlags, written, 0);
                    parser.blockSampleIndex++;
                }
                parser.blockState = 0;
                return;
            }
            // For id 161, the sizes returned by writeSampleData replace the lace sizes, and
            // neither a commit nor a reset of blockState happens here.
            while (true) {
                int sampleIndex = parser.blockSampleIndex;
                if (sampleIndex >= parser.blockSampleCount) {
                    return;
                }
                int[] sampleSizes = parser.blockSampleSizes;
                sampleSizes[sampleIndex] = parser.writeSampleData(input, track, sampleSizes[sampleIndex], true);
                parser.blockSampleIndex++;
            }
        }
        // Each of the remaining ids is handled by the nested chain below, and any other id is
        // rejected.
        if (id != 165) {
            if (id != 16877) {
                if (id != 16981) {
                    if (id != 18402) {
                        if (id != 21419) {
                            if (id != 25506) {
                                if (id != 30322) {
                                    throw ParserException.malformed(null, "Unexpected id: " + id);
                                }
                                parser.assertInTrackEntry(id);
                                byte[] projectionData = new byte[size];
                                parser.currentTrack.projectionData = projectionData;
                                input.readFully(projectionData, 0, size);
                                return;
                            }
                            parser.assertInTrackEntry(id);
                            byte[] codecPrivate = new byte[size];
                            parser.currentTrack.codecPrivate = codecPrivate;
                            input.readFully(codecPrivate, 0, size);
                            return;
                        }
                        // The seek id is right-aligned in a 4-byte buffer: size 2 with bytes 0x1A
                        // 0x2B becomes 00 00 1A 2B, read as 0x1A2B.
                        Arrays.fill(seekIdBytes.data, (byte) 0);
                        input.readFully(seekIdBytes.data, 4 - size, size);
                        seekIdBytes.setPosition(0);
                        parser.seekEntryId = (int) seekIdBytes.readUnsignedInt();
                        return;
                    }
                    // The key id is read before the track-entry check; it is stored as CryptoData
                    // with fixed values 1, 0 and 0.
                    byte[] keyId = new byte[size];
                    input.readFully(keyId, 0, size);
                    parser.assertInTrackEntry(id);
                    parser.currentTrack.cryptoData = new CryptoData(1, keyId, 0, 0);
                    return;
                }
                parser.assertInTrackEntry(id);
                byte[] strippedBytes = new byte[size];
                parser.currentTrack.sampleStrippedBytes = strippedBytes;
                input.readFully(strippedBytes, 0, size);
                return;
            }
            parser.assertInTrackEntry(id);
            MatroskaTrack track = parser.currentTrack;
            int blockAddIdType = track.blockAddIdType;
            // The configuration bytes are kept only when the track's blockAddIdType equals one of
            // these two values; otherwise the payload is skipped unread.
            if (blockAddIdType == 1685485123 || blockAddIdType == 1685480259) {
                byte[] configBytes = new byte[size];
                track.dolbyVisionConfigBytes = configBytes;
                input.readFully(configBytes, 0, size);
            } else {
                input.skipFully(size);
            }
            return;
        }
        // Additional block data is handled only once a block header has been read (state 2). It is
        // kept when the additional id is 4 and the codec is V_VP9, and skipped otherwise.
        if (parser.blockState == 2) {
            MatroskaTrack track = (MatroskaTrack) tracks.get(parser.blockTrackNumber);
            int additionalId = parser.blockAdditionalId;
            ParsableBytes additionalData = parser.blockAdditionalData;
            if (additionalId == 4 && "V_VP9".equals(track.codecId)) {
                additionalData.reset(size);
                input.readFully(additionalData.data, 0, size);
                return;
            }
            input.skipFully(size);
        }
    }

    /**
     * Like the other builder setters, this affects the result only if called before build().
     */
    @Override
    public void setLinkUri(Uri uri) {
        ContentInfoBuilders.setLinkUri((ContentInfo.Builder) target, uri);
    }

    /**
     * Indexes migrations as start version, then a TreeMap of end version to migration, so end
     * versions for one start stay sorted in ascending order.
     */
    public void registerMigrations(Migration... migrations) {
        for (Migration migration : migrations) {
            int startVersion = migration.startVersion;
            int endVersion = migration.endVersion;
            LinkedHashMap migrationsByStart = (LinkedHashMap) target;
            // The inner map is created on the first migration for a start version and reused
            // afterwards.
            Object obj = migrationsByStart.get(Integer.valueOf(startVersion));
            if (obj == null) {
                obj = new TreeMap<>();
                migrationsByStart.put(Integer.valueOf(startVersion), obj);
            }
            TreeMap treeMap = (TreeMap) obj;
            // A second migration with the same start and end versions replaces the first, after a
            // warning that names both.
            if (treeMap.containsKey(Integer.valueOf(endVersion))) {
                Log.w("ROOM", "Overriding migration " + treeMap.get(Integer.valueOf(endVersion)) + " with " + migration);
            }
            treeMap.put(Integer.valueOf(endVersion), migration);
        }
    }

    /**
     * Resolves the package name from the provided Context each time it is called; a null name
     * throws rather than being returned.
     */
    @Override
    public Object get() {
        String packageName = ((Context) ((InstanceProvider) target).get()).getPackageName();
        if (packageName != null) {
            return packageName;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Scans every initializer and creates a new view model for each one whose modelClass equals
     * the request, returning the last one created.
     */
    @Override
    public o0_2 q(Class modelClass, viewmodel.CreationExtras extras) {
        viewmodel.ViewModelInitializer[] initializers = (viewmodel.ViewModelInitializer[]) target;
        l0_2 viewModel = null;
        for (viewmodel.ViewModelInitializer initializer : initializers) {
            if (initializer.modelClass.equals(modelClass)) {
                viewModel = new l0_2();
            }
        }
        if (viewModel != null) {
            return viewModel;
        }
        // When no initializer matches, the class name is appended to the error message.
        throw new IllegalArgumentException("No initializer set for given class ".concat(modelClass.getName()));
    }

    /**
     * Does nothing when target is null. Otherwise it asks the input method manager, found through
     * the input_method system service name, to hide the keyboard for the view's window with flags
     * 0.
     */
    public void hideKeyboard() {
        View view = (View) target;
        if (view != null) {
            ((InputMethodManager) view.getContext().getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Chooses a view to act on and posts a ViewRunnable to it, but only when that view's window
     * has focus.
     */
    public void requestInitialFocus() {
        View view = (View) target;
        if (view != null) {
            View findFocus;
            // A view in edit mode or one that is a text editor takes focus itself; any other view
            // defers to whatever already has focus in its window.
            if (view.isInEditMode() || view.onCheckIsTextEditor()) {
                view.requestFocus();
                findFocus = view;
            } else {
                findFocus = view.getRootView().findFocus();
            }
            if (findFocus == null) {
                // With nothing focused, the window's content root is used instead; it can also be
                // null.
                findFocus = view.getRootView().findViewById(android.R.id.content);
            }
            // Posting runs the runnable later on the view's message queue rather than inside this
            // call.
            if (findFocus != null && findFocus.hasWindowFocus()) {
                findFocus.post(new ViewRunnable(findFocus, 1));
            }
        }
    }

    /**
     * Builds the platform ContentInfo from the builder made by the ClipData constructor and wraps
     * it; each call builds a new object.
     */
    @Override
    public ContentInfoWrapper build() {
        return new ContentInfoWrapper(new AuthHolder(((ContentInfo.Builder) target).build()));
    }

    @Override
    public void logCompressedProfile() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Sets flags on the same builder; like the other setters it must precede build().
     */
    @Override
    public void setContentFlags(int flags) {
        ContentInfoBuilders.setFlags((ContentInfo.Builder) target, flags);
    }

    /**
     * Queries with the fixed selection "query = ?", so selectionArgs is expected to supply one
     * value. Returns null when no client was acquired or the provider call fails remotely.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String[] selectionArgs) {
        ContentProviderClient contentProviderClient = (ContentProviderClient) target;
        if (contentProviderClient == null) {
            return null;
        }
        try {
            return contentProviderClient.query(uri, projection, "query = ?", selectionArgs, null, null);
        } catch (RemoteException e) {
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
        }
    }

    /**
     * Forwards the menu change only when a callback is set in M; without one, nothing happens.
     */
    @Override
    public void dismissMenu(MenuModel menu) {
        AuthHolder callback = ((ActionMenuView) target).M;
        if (callback != null) {
            callback.onMenuChanged(menu);
        }
    }

    /**
     * Selects a log sink channel from the level and the client or service flags, then passes the
     * message with up to three arguments. Each branch checks that the sink is initialized first.
     */
    public void logByLevel(int level, String message, List args, boolean fromClient, boolean fromService) {
        AppMeasurement measurement = (AppMeasurement) ((AppInfo) target).measurement;
        // The level is 1-based: index 0 is verbose, 1 is error, 3 is info and 4 is warn. Index 2
        // and any out-of-range level fall to debug, so level 3 logs at debug and level 5 at warn.
        int levelIndex = level - 1;
        co log;
        if (levelIndex == 0) {
            LogSink logSink = measurement.logSink;
            AppMeasurement.checkInitialized(logSink);
            log = logSink.verboseLog;
        } else if (levelIndex == 1) {
            LogSink logSink = measurement.logSink;
            AppMeasurement.checkInitialized(logSink);
            // fromClient takes priority; fromService only chooses between the local and the plain
            // channel when fromClient is false.
            if (fromClient) {
                log = logSink.clientErrorLog;
            } else if (!fromService) {
                log = logSink.localErrorLog;
            } else {
                log = logSink.errorLog;
            }
        } else if (levelIndex == 3) {
            LogSink logSink = measurement.logSink;
            AppMeasurement.checkInitialized(logSink);
            log = logSink.infoLog;
        } else if (levelIndex != 4) {
            LogSink logSink = measurement.logSink;
            AppMeasurement.checkInitialized(logSink);
            log = logSink.debugLog;
        } else if (fromClient) {
            LogSink logSink = measurement.logSink;
            AppMeasurement.checkInitialized(logSink);
            log = logSink.clientWarnLog;
        } else if (!fromService) {
            LogSink logSink = measurement.logSink;
            AppMeasurement.checkInitialized(logSink);
            log = logSink.localWarnLog;
        } else {
            LogSink logSink = measurement.logSink;
            AppMeasurement.checkInitialized(logSink);
            log = logSink.warnLog;
        }
        // Arguments are passed only for counts 1, 2 and 3; an empty list or more than three
        // arguments logs the message alone, and any arguments are dropped.
        int size = args.size();
        if (size == 1) {
            log.g(args.get(0), message);
        } else if (size == 2) {
            log.h(args.get(0), args.get(1), message);
        } else if (size != 3) {
            log.f(message);
        } else {
            log.i(message, args.get(0), args.get(1), args.get(2));
        }
    }

    /**
     * Success releases the waiter the same way failure does, so a thread waiting on the latch
     * cannot tell which happened.
     */
    @Override
    public void countDownOnResult(Object result) {
        ((CountDownLatch) target).countDown();
    }

    /**
     * Width minus right padding gives the right edge of the padded area; getItemCount supplies the
     * left padding.
     */
    @Override
    public int getAvailableSpace() {
        ListLayout layout = (ListLayout) target;
        return layout.width - layout.getPaddingRight();
    }

    /**
     * Releases the client acquired in the constructor; a null client, when no provider was found,
     * is skipped.
     */
    @Override
    public void close() {
        ContentProviderClient contentProviderClient = (ContentProviderClient) target;
        if (contentProviderClient != null) {
            contentProviderClient.release();
        }
    }

    /**
     * Extends the child's left edge outward by its decoration inset and its margin: left 50, decor
     * 4 and margin 8 give 38.
     */
    @Override
    public int getLeftInset(View view) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ListLayoutParams) view.getLayoutParams();
        return view.getLeft() - ((ListLayoutParams) view.getLayoutParams()).decorInsets.left - marginLayoutParams.leftMargin;
    }

    /**
     * The mirror of getLeftInset: the right edge plus the right decoration inset and the right
     * margin.
     */
    @Override
    public int getRightInset(View view) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ListLayoutParams) view.getLayoutParams();
        return view.getRight() + ((ListLayoutParams) view.getLayoutParams()).decorInsets.right + marginLayoutParams.rightMargin;
    }

    /**
     * Counts down on failure as well, so a waiter on the latch is released rather than left
     * blocked.
     */
    @Override
    public void countDownOnError(Exception e) {
        ((CountDownLatch) target).countDown();
    }

    /**
     * Logs the bundle through the analytics connector under the fixed origin "clx" and event name
     * "_ae".
     */
    @Override
    public void logAppEvent(Bundle bundle) {
        ((AnalyticsConnectorImpl) ((AnalyticsConnector) target)).logEvent("clx", "_ae", bundle);
    }

    /** Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at runtime, so the cast does nothing and the original throwable propagates
        // unchanged. The RuntimeException return type lets callers write throw sneakyThrow(x) so
        // the compiler sees the statement end.
        throw (T) thrown;
    }
}
