/*
 * Bundles many small deferred jobs into one Runnable, so that any of them can be posted to a
 * handler, executor or thread and run later. The constructors fix an integer kind and a payload
 * object. When run() is called, it switches on the kind, casts the payload to the type that branch
 * expects and does that branch's work. Three of the larger branches are pulled out into private
 * helpers: draining a connection pool, force-releasing a wake lock and completing a callback under
 * its lock. Apart from those helpers, the class keeps no state beyond the two final fields.
 */
package app.dispatch.tasks;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.emoji2.text.o_2;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.i0_2;
import androidx.fragment.app.r_2;
import androidx.lifecycle.LiveData;
import androidx.work.Worker;

import com.facebook.ads.MediaView;
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;
import com.google.android.gms.internal.ads.c5_2;
import com.google.android.gms.internal.measurement.b9_2;
import com.google.android.gms.internal.measurement.c9_2;

import appset.AppSetIdStore;

import auth.AuthHolder;

import connection.ClientConnection;
import connection.ClientManager;
import connection.ConnectionFacade;

import drawable.AnimatedDrawable;

import drawer.DrawerController;
import drawer.DrawerParams;

import errors.ConnectionError;

import handles.TaskHandle;

import host.SessionHost;

import java.io.IOException;

import app.measurement.ipc.ActivityTracker;
import app.measurement.ipc.AlarmScheduler;
import app.measurement.ipc.AppMeasurement;
import app.measurement.ipc.BackgroundTask;
import app.measurement.ipc.ClientBatcher;
import app.measurement.ipc.ConfigFetcher;
import app.measurement.ipc.ConnectionListener;
import measurement.DiagnosticLogger;
import app.measurement.ipc.EventBridge;
import app.measurement.ipc.EventScheduler;
import app.measurement.ipc.FeatureFlags;
import measurement.MeasurementService;
import app.measurement.ipc.ServiceConfig;
import app.measurement.ipc.ServiceScheduler;
import app.measurement.ipc.ServiceWorker;
import app.measurement.ipc.SessionTracker;
import app.measurement.ipc.TimestampStore;
import app.measurement.ipc.UploadManager;

import menu.ExpandableMenu;
import menu.MenuPresenter;

import okhttp3.ConnectionPool;

import requests.RequestHandler;

import resource.ResourceHandle;

import rpc.CompletionTarget;
import rpc.LockedCallback;
import rpc.PendingRpc;

import session.SessionListener;
import session.SessionState;

import setup.SetupHandler;

import app.bridge.ThreadLocalHolder;
import app.bridge.ThreadRequest;

import validation.ConfigValidator;

import views.ViewTask;

import wakelock.WakeLockTracker;

import webview.AdLoadTask;
import webview.ErrorInfo;
import webview.ResultCallback;
import webview.WebViewRequest;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run(). Any value outside 0 to 29 falls through to the default branch,
     * and 29 itself does too, because no case handles it.
     */
    public final int kind;
    /**
     * Cast in run() to the type the selected branch needs, so a payload of the wrong type fails
     * there with a ClassCastException.
     */
    public final Object payload;

    public TaskRunnable(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Always produces kind 15, which starts uploads on the manager's service. The boolean argument
     * is not stored.
     */
    public TaskRunnable(UploadManager uploadManager, boolean z) {
        this.kind = 15;
        this.payload = uploadManager;
    }

    /**
     * Always produces kind 17, which runs the service's initialization sequence. Only the service
     * is kept as payload.
     */
    public TaskRunnable(MeasurementService measurementService, o_2 emojiCompatHolder) {
        this.kind = 17;
        this.payload = measurementService;
    }

    /**
     * Produces kind 29 with the handler as payload, and run() has no case for 29, so it ends in
     * the default branch. The client manager is not stored.
     */
    public TaskRunnable(ClientManager clientManager, RequestHandler handler) {
        this.kind = 29;
        this.payload = handler;
    }

    /**
     * Repeatedly asks the pool to clean up as of the current time and sleeps on the pool's monitor
     * for the delay it returns.
     */
    private final void waitUntilDeadline() {
        long waitNanos;
        while (true) {
            waitNanos = ((ConnectionPool) this.payload).cleanup(System.nanoTime());
            // A result of -1 ends the loop. A result of 0 loops straight back into another cleanup
            // without waiting.
            if (waitNanos != -1) {
                if (waitNanos > 0) {
                    // Splits the wait into Object.wait's millis and nanos arguments. For example,
                    // 2,500,000 ns becomes 2 ms plus 500,000 ns.
                    long waitMillis = waitNanos / 1000000;
                    long remainderNanos = waitNanos - (1000000 * waitMillis);
                    ConnectionPool pool = (ConnectionPool) this.payload;
                    // wait() must be called while holding the object's monitor, or it throws
                    // IllegalMonitorStateException. This also lets a notify on the pool wake the
                    // loop early.
                    synchronized (pool) {
                        try {
                            ((ConnectionPool) this.payload).wait(waitMillis, (int) remainderNanos);
                        } catch (InterruptedException unused) {
                        }
                    }
                }
            } else {
                return;
            }
        }
    }

    /**
     * Runs after a timeout and drops the wake lock completely if anything still holds it,
     * regardless of how many acquisitions are outstanding.
     */
    private final void releaseExpiredWakeLock() {
        WakeLockTracker wakeLock = (WakeLockTracker) this.payload;
        // The whole check-and-release sequence runs under the tracker's lock, so no acquire can
        // slip in between the steps.
        synchronized (wakeLock.lock) {
            if (wakeLock.isHeld()) {
                Log.e("WakeLock", String.valueOf(wakeLock.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                wakeLock.releaseAcquisitions();
                // If releasing the tracked acquisitions did not free the lock, the reference count
                // is forced to 1, so that the single release() call below takes it to zero.
                if (wakeLock.isHeld()) {
                    wakeLock.refCount = 1;
                    wakeLock.release();
                }
            }
        }
    }

    /**
     * Calls complete() on the callback's target while holding the callback's lock.
     */
    private final void flushPending() {
        LockedCallback lockedCallback = (LockedCallback) this.payload;
        synchronized (lockedCallback.lock) {
            ((CompletionTarget) lockedCallback.target).complete();
        }
    }

    @Override
    public final void run() {
        // Each kind runs a different deferred task on its payload.
        int i = this.kind;
        switch (i) {
            case 0:
                // Calls update(0) on the payload.
                Object obj = this.payload;
                ((ConnectionHolder) obj).update(0);
                return;
            case 1:
                Object obj2 = this.payload;
                DialogFragment dialogFragment = (DialogFragment) obj2;
                // Passes the fragment's dialog to the stored dismiss listener. A null listener
                // would throw here.
                dialogFragment.mOnDismissListener.onDismiss(dialogFragment.mDialog);
                return;
            case 2:
                Object obj3 = this.payload;
                r_2 fragment = (r_2) obj3;
                // Calls M() only when Z is non-null, and discards the result apart from a
                // getClass() call.
                if (fragment.Z != null) {
                    fragment.M().getClass();
                    return;
                }
                return;
            case 3:
                Object obj4 = this.payload;
                ((i0_2) obj4).x(true);
                return;
            case 4:
                Object data;
                Object obj5 = this.payload;
                LiveData liveData = (LiveData) obj5;
                // Takes the pending value and resets it to NOT_SET under the data lock. The next
                // post then sees no pending value.
                synchronized (liveData.mDataLock) {
                    data = ((LiveData) this.payload).mPendingData;
                    ((LiveData) this.payload).mPendingData = LiveData.NOT_SET;
                }
                ((LiveData) this.payload).setValue(data);
                return;
            case 5:
                // Discards the current child views and API, then loads a fresh media view API
                // through the dynamic loader. It attaches that API before initializing it with the
                // original constructor parameters.
                MediaView mediaView = (MediaView) this.payload;
                mediaView.removeAllViews();
                mediaView.mAdComponentViewApi = null;
                mediaView.mMediaViewApi = DynamicLoaderFactory.makeLoader(mediaView.mConstructorParams.getContext()).createMediaViewApi();
                MediaView mediaView2 = (MediaView) this.payload;
                mediaView2.attachAdComponentViewApi(mediaView2.mMediaViewApi);
                mediaView.mMediaViewApi.initialize(mediaView.mConstructorParams, mediaView);
                return;
            case 6:
                // Wraps the stored exception and rethrows it on whatever thread runs this task.
                throw new RuntimeException((Exception) this.payload);
            case 7:
                Context context = (Context) ((AppSetIdStore) this.payload).context;
                // The -1 sentinel means no last-used time was stored. In that case the expiry
                // stays -1 and nothing is cleared.
                long expiryTimestamp = -1;
                long lastUsedTime = AppSetIdStore.getPreferences(context).getLong("app_set_id_last_used_time", -1);
                // The stored ID expires 390 days after it was last used.
                if (lastUsedTime != -1) {
                    // For example, a last-used time of 1,000,000,000,000 ms gives an expiry of
                    // 1,033,696,000,000 ms.
                    expiryTimestamp = lastUsedTime + 33696000000L;
                }
                if (expiryTimestamp != -1 && System.currentTimeMillis() > expiryTimestamp) {
                    // commit() writes synchronously and returns false on failure. A failure is
                    // only logged, and the second removal is still attempted.
                    if (!AppSetIdStore.getPreferences(context).edit().remove("app_set_id").commit()) {
                        String packageName = String.valueOf(context.getPackageName());
                        Log.e("AppSet", packageName.length() != 0 ? "Failed to clear app set ID generated for App ".concat(packageName) : new String("Failed to clear app set ID generated for App "));
                    }
                    // The last-used time is removed from the "app_set_id_storage" preferences,
                    // which are fetched by name here rather than through getPreferences.
                    if (!context.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id_last_used_time").commit()) {
                        String packageName2 = String.valueOf(context.getPackageName());
                        Log.e("AppSet", packageName2.length() != 0 ? "Failed to clear app set ID last used time for App ".concat(packageName2) : new String("Failed to clear app set ID last used time for App "));
                    }
                }
                return;
            case 8:
                Object obj6 = this.payload;
                SessionState sessionState = (SessionState) (SessionHost) obj6;
                // Each listener is reset. Any listener still holding a task handle has it released
                // with its own release context, and its handle and state are then cleared.
                for (SessionListener sessionListener : sessionState.listeners) {
                    sessionListener.reset(true);
                    TaskHandle taskHandle = sessionListener.taskHandle;
                    if (taskHandle != null) {
                        taskHandle.release(sessionListener.releaseContext);
                        sessionListener.taskHandle = null;
                        sessionListener.state = null;
                    }
                }
                // After the listeners, the store's resource is released if present, and the
                // store's source is cleared.
                AppSetIdStore appSetIdStore = sessionState.store;
                ResourceHandle resourceHandle = (ResourceHandle) appSetIdStore.resource;
                if (resourceHandle != null) {
                    resourceHandle.release();
                    appSetIdStore.resource = null;
                }
                appSetIdStore.source = null;
                return;
            case 9:
                // Peeks the drawer on the dragged edge and closes the opposite one.
                Object obj7 = this.payload;
                DrawerController drawerController = (DrawerController) obj7;
                DrawerLayout drawerLayout = drawerController.drawerLayout;
                // The peek offset is the drag helper's edge size. Gravity 3 is the left edge, and
                // any other value uses the right drawer.
                int peekDistance = drawerController.dragHelper.edgeSize;
                int gravity = drawerController.gravity;
                boolean leftEdge = gravity == 3;
                View drawer;
                int childLeft;
                if (leftEdge) {
                    drawer = drawerLayout.findDrawerWithGravity(3);
                    // For the left drawer, the target left is minus its width plus the peek. For
                    // example, a width of 300 and an edge of 20 give -280. If no drawer is found,
                    // the offset is just the peek.
                    childLeft = (drawer != null ? -drawer.getWidth() : 0) + peekDistance;
                } else {
                    drawer = drawerLayout.findDrawerWithGravity(5);
                    // For the right drawer, the target is the layout width minus the peek. For
                    // example, 1080 - 20 gives 1060.
                    childLeft = drawerLayout.getWidth() - peekDistance;
                }
                // Slides only when the drawer is hidden further than the peek position. A drawer
                // that is already peeking or open further is left alone.
                if (drawer != null && ((!leftEdge || drawer.getLeft() < childLeft) && (leftEdge || drawer.getLeft() > childLeft))) {
                    int lockMode = drawerLayout.getDrawerLockMode(drawer);
                    // Lock mode 0 is DrawerLayout's unlocked mode, so a locked drawer never peeks.
                    if (lockMode == 0) {
                        DrawerParams drawerParams = (DrawerParams) drawer.getLayoutParams();
                        drawerController.dragHelper.smoothSlideTo(childLeft, drawer.getTop(), drawer);
                        drawerParams.peeking = true;
                        drawerLayout.invalidate();
                        View otherDrawer = drawerLayout.findDrawerWithGravity(gravity == 3 ? 5 : 3);
                        if (otherDrawer != null) {
                            drawerLayout.closeDrawer(otherDrawer, true);
                        }
                        // Sends one cancel event (MotionEvent action 3) to every child, so that
                        // content under the peeking drawer drops its in-progress gesture. The flag
                        // ensures this happens once until it is reset.
                        if (!drawerLayout.mChildrenCanceledTouch) {
                            long uptimeMillis = SystemClock.uptimeMillis();
                            MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                            int childCount = drawerLayout.getChildCount();
                            for (int childIndex = 0; childIndex < childCount; childIndex++) {
                                drawerLayout.getChildAt(childIndex).dispatchTouchEvent(cancelEvent);
                            }
                            cancelEvent.recycle();
                            drawerLayout.mChildrenCanceledTouch = true;
                        }
                    }
                }
                return;
            case 10:
                ErrorInfo errorInfo = new ErrorInfo(4, "Web view timed out.");
                // getAndSet(null) lets only one path claim the callback. If a result already took
                // it, the timeout is silently dropped.
                Object pendingCallback = ((WebViewRequest) this.payload).callbackRef.getAndSet(null);
                if (pendingCallback != null) {
                    ((ResultCallback) pendingCallback).onResult(errorInfo.build());
                    return;
                }
                return;
            case 11:
                Object obj8 = this.payload;
                ((AdLoadTask) obj8).execute();
                return;
            case 12:
                Object obj9 = this.payload;
                ((ViewTask) obj9).perform();
                return;
            case 13:
                Object obj10 = this.payload;
                AnimatedDrawable animatedDrawable = (AnimatedDrawable) obj10;
                // Calls animate(true) and then invalidateSelf(), so the drawable redraws with the
                // new state.
                animatedDrawable.animate(true);
                animatedDrawable.invalidateSelf();
                return;
            case 14:
                Object obj11 = this.payload;
                Worker worker = (Worker) obj11;
                try {
                    // The result of doWork() completes the worker's future. Any Throwable, errors
                    // included, is stored as the future's exception instead of propagating.
                    worker.mFuture.set(worker.doWork());
                    return;
                } catch (Throwable th) {
                    worker.mFuture.setException(th);
                    return;
                }
            case 15:
                Object obj12 = this.payload;
                ((UploadManager) obj12).service.startUploads();
                return;
            case 16:
                Object obj13 = this.payload;
                BackgroundTask backgroundTask = (BackgroundTask) obj13;
                ThreadRequest threadRequest = backgroundTask.request;
                long backgroundedAt = backgroundTask.timestamp;
                long elapsedTime = backgroundTask.elapsedTime;
                ((SessionTracker) threadRequest.owner).checkOnWorkerThread();
                SessionTracker sessionTracker = (SessionTracker) threadRequest.owner;
                c5_2 timer = sessionTracker.timer;
                AppMeasurement appMeasurement = (AppMeasurement) sessionTracker.app;
                DiagnosticLogger logger = appMeasurement.logger;
                AppMeasurement.checkLogger(logger);
                logger.infoLog.log("Application going to the background");
                ActivityTracker activityTracker = appMeasurement.activityTracker;
                AppMeasurement.checkActivityTracker(activityTracker);
                // Marks the app as backgrounded, both in the activity tracker and on the session
                // tracker.
                activityTracker.backgroundFlag.set(true);
                sessionTracker.checkOnWorkerThread();
                sessionTracker.backgrounded = true;
                // Outside service mode, any config fetch in progress is cancelled and the timer is
                // given the elapsed time.
                if (!appMeasurement.config.isServiceMode()) {
                    ((ConfigFetcher) timer.u).cancel();
                    timer.c(elapsedTime, false, false);
                }
                ((c9_2) b9_2.t.s.f()).getClass();
                // With the flag on, the background timestamp is only written to the debug log, and
                // no event is sent.
                if (appMeasurement.config.isEnabled(null, FeatureFlags.LOG_BACKGROUND_TIMESTAMP)) {
                    DiagnosticLogger logger2 = appMeasurement.logger;
                    AppMeasurement.checkLogger(logger2);
                    logger2.debugLog.logValue(backgroundedAt, "Application backgrounded at: timestamp_millis");
                    return;
                }
                Bundle bundle = new Bundle();
                EventBridge eventBridge = appMeasurement.eventBridge;
                AppMeasurement.checkEventBridge(eventBridge);
                // Otherwise, an "_ab" event with an empty bundle and origin "auto" is logged at
                // the backgrounded timestamp.
                eventBridge.logEvent(backgroundedAt, bundle, "auto", "_ab");
                return;
            case 17:
                MeasurementService measurementService = (MeasurementService) this.payload;
                // The initialization below must run on the scheduler's worker thread.
                measurementService.getScheduler().checkOnWorkerThread();
                measurementService.connectionListener = new ConnectionListener(measurementService);
                // Each component is initialized before it is stored on the service, so other
                // components never see one that has not been initialized.
                ServiceWorker serviceWorker = new ServiceWorker(measurementService);
                serviceWorker.initialize();
                measurementService.worker = serviceWorker;
                ServiceConfig config = measurementService.getConfig();
                // appInfo must be non-null before it is copied into the config.
                ConfigValidator.checkNotNull(measurementService.appInfo);
                config.appInfo = measurementService.appInfo;
                AlarmScheduler alarmScheduler2 = new AlarmScheduler(measurementService);
                alarmScheduler2.initialize();
                measurementService.alarmScheduler = alarmScheduler2;
                ClientBatcher network = new ClientBatcher(measurementService);
                network.initialize();
                measurementService.batcher = network;
                ServiceScheduler metrics = new ServiceScheduler(measurementService, 1);
                metrics.initialize();
                measurementService.serviceScheduler = metrics;
                EventScheduler uploading = new EventScheduler(measurementService);
                uploading.initialize();
                measurementService.eventScheduler = uploading;
                measurementService.uploadManager = new UploadManager(measurementService);
                // A mismatch between the initialized and expected component counts is only logged.
                // Startup still continues and marks the service initialized.
                if (measurementService.initializedCount != measurementService.expectedCount) {
                    measurementService.getLogger().errorLog.logValues(measurementService.initializedCount, measurementService.expectedCount, "Not all upload components initialized");
                }
                measurementService.initialized = true;
                measurementService.getScheduler().checkOnWorkerThread();
                ServiceWorker serviceWorker2 = measurementService.worker;
                // Checks the worker before prepare() runs on it.
                MeasurementService.checkInitialized(serviceWorker2);
                serviceWorker2.prepare();
                // A stored timestamp of 0 means none was recorded, so it is seeded with the
                // current wall-clock time before uploads start.
                if (measurementService.alarmScheduler.lastTimestamp.get() == 0) {
                    TimestampStore timestampStore = measurementService.alarmScheduler.lastTimestamp;
                    measurementService.getClock().getClass();
                    timestampStore.set(System.currentTimeMillis());
                }
                measurementService.startUploads();
                return;
            case 18:
                Object obj14 = this.payload;
                ExpandableMenu expandableMenu = (ExpandableMenu) obj14;
                // Clears the stored hover runnable before refreshing the drawable state.
                expandableMenu.hoverRunnable = null;
                expandableMenu.drawableStateChanged();
                return;
            case 19:
                Object obj15 = this.payload;
                SearchView.SearchAutoComplete searchAutoComplete = (SearchView.SearchAutoComplete) obj15;
                // Shows the keyboard only if a request is still pending, then clears the flag, so
                // a repeated post does nothing.
                if (searchAutoComplete.mHasPendingShowSoftInputRequest) {
                    ((InputMethodManager) searchAutoComplete.getContext().getSystemService("input_method")).showSoftInput(searchAutoComplete, 0);
                    searchAutoComplete.mHasPendingShowSoftInputRequest = false;
                    return;
                }
                return;
            case 20:
                Object obj16 = this.payload;
                // Opens the overflow menu only when both the menu view and its presenter exist,
                // and otherwise does nothing.
                ActionMenuView actionMenuView = ((Toolbar) obj16).mMenuView;
                if (actionMenuView != null) {
                    MenuPresenter menuPresenter = actionMenuView.mPresenter;
                    if (menuPresenter != null) {
                        menuPresenter.showOverflowMenu();
                        return;
                    }
                    return;
                }
                return;
            case 21:
                waitUntilDeadline();
                return;
            case 22:
                final PendingRpc pendingRpc = (PendingRpc) this.payload;
                // failWith returns true only when this timeout actually completed the RPC, so "No
                // response" is logged just once.
                if (pendingRpc.failWith(new IOException("TIMEOUT"))) {
                    Log.w("Rpc", "No response");
                    return;
                }
                return;
            case 23:
                releaseExpiredWakeLock();
                return;
            case 24:
                flushPending();
                return;
            case 25:
                ((ThreadLocal) ((ThreadLocalHolder) this.payload).threadLocal).set(Boolean.TRUE);
                return;
            case 26:
                ((ClientConnection) this.payload).process();
                return;
            case 27:
                SetupHandler setupHandler = ((ClientConnection) ((AuthHolder) this.payload).connection).client;
                // Disconnects the client with a reason string built from its runtime class name.
                setupHandler.disconnect(setupHandler.getClass().getName().concat(" disconnecting because it was signed out."));
                return;
            case 28:
                ((ConnectionFacade) this.payload).listener.onConnectionFailed(new ConnectionError(4));
                return;
            default:
                // Throwing null raises a NullPointerException for any kind without a case,
                // including 29.
                throw null;
        }
    }
}
