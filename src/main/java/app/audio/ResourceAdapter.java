/*
 * Gathers unrelated callbacks behind one class, with a role chosen by the int type and an Object
 * target that each method casts to the type it needs. One group of methods forwards to a
 * MediaCodec, an ActionBar, a ViewPager2 or an ad loader. Another holds the MIME table: the
 * InputStream constructor reads lines into a Hashtable, readLines joins continued lines, and
 * parseMimeTypeLine maps each extension to a MimeMapping. Other methods suspend on a data store
 * read, serialize through a JSON generator, or route app set ID failures. Calling a method on an
 * instance built for a different target type throws ClassCastException.
 */
package app.audio;

import android.app.ActionBar;
import android.app.Application;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.media.MediaCodec;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import adquery.QueryGenerator;
import adquery.QueryResult;
import adsconfig.FlagRegistry;
import adtasks.QueryTask;
import adunit.AdUnitFormat;
import adunit.AdUnitRequest;

import api.StatusException;

import app.bridge.AppSetIdSource;
import app.bridge.CallbackAdapter;
import app.bridge.ThreadRequest;
import app.utils.CommonUtils;

import appset.AppSetIdStore;

import async.AwaitTask;
import async.DeferredResult;
import async.DisposeOnCancel;
import async.FailedState;
import async.Handle;
import async.PendingState;
import async.ResumeHandler;
import async.StateUtils;

import checks.KotlinChecks;

import codec.CodecAdapter;

import com.google.android.gms.internal.ads.eq;
import com.google.android.gms.internal.ads.ib1;
import com.google.android.gms.internal.ads.js;
import com.google.android.gms.internal.ads.lh;
import com.google.android.gms.internal.ads.mi;
import com.google.android.gms.internal.ads.mw0;
import com.google.android.gms.internal.ads.r81;
import com.google.android.gms.internal.ads.sx0;
import com.google.android.gms.internal.ads.u40;
import com.google.android.gms.internal.ads.xw0;
import com.google.android.gms.internal.measurement.AppUtils;

import consent.AdLoadTask;
import consent.ApplicationModule;
import consent.ConsentChecks;
import consent.ConsentConfig;
import consent.ConsentDefaults;
import consent.ConsentFactory;
import consent.ConsentListener;
import consent.DelegateProvider;
import consent.LoadController;
import consent.ModuleHolder;
import consent.WebViewRequest;

import core.ContextHolder;

import drawable.ArrowDrawable;

import encoding.EncoderConfig;
import encoding.JsonGenerator;

import exec.BackgroundExecutors;

import functions.Block;

import future.PendingResult;

import handles.TaskHandle;

import inject.InstanceProvider;

import intrinsics.SuspendMarker;

import logging.Logger;

import mime.MimeLineTokenizer;
import mime.MimeLog;
import mime.MimeMapping;

import pager.ViewCommand;

import platform.PlatformSetting;

import query.LoadCallback;

import scope.ExecContext;

import sdk.SdkSetting;

import settings.JsonUtils;

import storage.FileIo;

import store.DataStoreImpl;
import store.StoreState;
import store.TransformBlock;
import store.UpdateMessage;

import suspend.SuspendFrame;

import tasks.ApiClient;
import tasks.TaskContinuation;

import textview.TextViewHelper;

import ui.BaseActivity;
import ui.DrawerToggleDelegate;

import work.ResultCallback;
import work.ViewTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicReference;

public final class ResourceAdapter implements CodecAdapter, TaskContinuation, InstanceProvider, DrawerToggleDelegate, mw0, xw0, ViewCommand, ConsentListener, ConsentFactory, ResultCallback, ViewTask {
    /**
     * Role selector. The constructors set 6 for the cache, 3 for the MIME table, 2 for a bare
     * Object and 26 for a TextViewHelper; create() switches on 19, 20 and 22.
     */
    public final int type;
    /**
     * Not final, because the cache constructor assigns it only after this(6) has run.
     */
    public Object target;

    public ResourceAdapter(int type) {
        this.type = type;
    }

    public ResourceAdapter(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Builds a client whose disk cache lives in a cache subdirectory, sized from the free capacity
     * of that filesystem.
     */
    public ResourceAdapter(Context context) {
        this(6);
        StringBuilder keyBuilder = com.squareup.picasso.l0_2.a;
        java.io.File cacheDir = new java.io.File(context.getApplicationContext().getCacheDir(), "picasso-cache");
        if (!cacheDir.exists()) cacheDir.mkdirs();

        // Stays at 5 MiB if StatFs rejects the path, so a default is always in place.
        long size = 5242880L;
        try {
            android.os.StatFs blockSize = new android.os.StatFs(cacheDir.getAbsolutePath());
            long block = blockSize.getBlockCountLong();
            // Takes 1/50 (2%) of total capacity, for example 16 GiB gives about 328 MiB before
            // clamping.
            size = (blockSize.getBlockSizeLong() * block) / 50L;
        } catch (IllegalArgumentException ignored) {}
        // Clamps to between 5 MiB and 50 MiB, so the 328 MiB case becomes 50 MiB and a 100 MiB
        // volume (2 MiB) rises to 5 MiB.
        long maxSize = Math.max(Math.min(size, 52428800L), 5242880L);
        okhttp3.x_2 builder = new okhttp3.x_2();
        builder.i = new okhttp3.h(cacheDir, maxSize);
        this.target = new okhttp3.y_2(builder);
    }

    // --- MIME types constructor ---
    public ResourceAdapter(InputStream stream) throws IOException {
        this(3, new Hashtable());
        // ISO-8859-1 maps each byte to one char, so decoding never fails on any file content.
        readLines(new BufferedReader(new InputStreamReader(stream, "iso-8859-1")));
    }

    public ResourceAdapter() {
        this(2, new Object());
    }

    public ResourceAdapter(TextView view) {
        this(26, new TextViewHelper(view));
    }

    @Override
    public void start() {

    }

    /**
     * The target must be an AtomicReference; the latest result replaces any earlier one.
     */
    @Override
    public void setResult(WebViewRequest result) {
        ((AtomicReference)target).set(result);
    }

    @Override
    public void unpause() {
        LoadController adLoader = (LoadController)target;
        // Clears the flag while holding the loader's own lock, so other code that synchronizes on
        // it sees the change.
        synchronized (adLoader.lock) {
            adLoader.paused = false;
        }
    }

    @Override
    public void flush() {}

    @Override
    public void release() {}

    @Override
    public void shutdown() {}

    @Override
    public void setCodecParameters(Bundle params) {
        ((MediaCodec)target).setParameters(params);
    }

    /**
     * Reorders the arguments for MediaCodec, always using offset 0 and moving the flags to the
     * last position.
     */
    @Override
    public void queueInputBuffer2(int index, int size, int flags, long presentationTimeUs) {
        ((MediaCodec)target).queueInputBuffer(index, 0, size, presentationTimeUs, flags);
    }

    /**
     * Asks the generator for a banner-format query with an empty Bundle and no other options, and
     * returns the unwrapped output.
     */
    @Override
    public PendingResult fetchBannerAd() {
        QueryGenerator api = (QueryGenerator)target;

        Bundle args = new Bundle();
        String name = AdUnitFormat.BANNER.name();
        return (PendingResult) api.generate(
                api.source,
                null,
                name,
                null,
                null,
                0,
                null,
                args,
                null
        ).output.unwrap();
    }

    /**
     * Secure variant with offset and flags both fixed at 0; the crypto argument comes from the
     * given ib1.
     */
    @Override
    public void queueSecureInput(int index, ib1 info, long presentationTimeUs) {
        ((MediaCodec)target).queueSecureInputBuffer(index,
                0,
                info.i,
                presentationTimeUs,
                0);
    }

    @Override
    public void deliverResult(Object result) {
        u40 adView = (u40)target;
        QueryResult adResult = (QueryResult)result;
        adView.B1(adResult);
    }

    /**
     * Each call builds a new AppSetIdStore from the Context held in the target ContextHolder.
     */
    @Override
    public Object get() {
        Context context = (Context)((ContextHolder)target).context;
        SdkSetting sdkSetting = new SdkSetting(25);
        PlatformSetting platformSetting = new PlatformSetting(25);
        return new AppSetIdStore(context, sdkSetting, platformSetting, 13);
    }

    @Override
    public boolean goToPreviousPage(View view) {
        ViewPager2 pager = (ViewPager2)view;
        js nav = (js)target;

        ViewPager2 viewPager2 = (ViewPager2)nav.w;
        // The page index comes from the view argument, but the page change is applied to the pager
        // held in the target's w field.
        int item = pager.getCurrentItem() - 1;

        // Moves only when that pager's J flag is set; true is returned either way, so the call
        // counts as handled.
        if (viewPager2.J) {
            viewPager2.d(item, true);
        }
        return true;
    }

    @Override
    public boolean isHomeAsUpEnabled() {
        BaseActivity activity = (BaseActivity)target;
        ActionBar actionBar = activity.getActionBar();

        if (actionBar == null) return false;
        // Returns false when there is no action bar, otherwise tests bit 4 of the display options.
        return (actionBar.getDisplayOptions() & 4) != 0;

    }

    @Override
    public Drawable getHomeAsUpIndicator() {
        Context context = getActionBarContext();
        // Reads the attribute through the action bar's themed context and default style, so the
        // result follows the action bar theme.
        TypedArray array = context.obtainStyledAttributes(null, new int[]{android.R.attr.homeAsUpIndicator}, android.R.attr.actionBarStyle, 0);

        Drawable drawable = array.getDrawable(0); // 0 = index of the only attribute
        // The TypedArray is recycled only after the drawable is read, since reading after recycle
        // is not allowed.
        array.recycle();
        return drawable;
    }

    @Override
    public Context getActionBarContext() {
        BaseActivity context = (BaseActivity)target;
        ActionBar actionBar = context.getActionBar();
        // Falls back to the activity itself when it has no action bar.
        return actionBar != null ? actionBar.getThemedContext() : context;
    }

    /**
     * Does nothing when there is no action bar; the same applies to setHomeDescription.
     */
    @Override
    public void setUpIndicator(ArrowDrawable drawable, int contentDescRes) {
        BaseActivity activity = (BaseActivity)target;
        ActionBar actionBar = activity.getActionBar();

        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(drawable);
            actionBar.setHomeActionContentDescription(contentDescRes);
        }
    }

    @Override
    public void setHomeDescription(int contentDescription) {
        BaseActivity activity = (BaseActivity)target;
        ActionBar actionBar = activity.getActionBar();

        if (actionBar != null) {
            actionBar.setHomeActionContentDescription(contentDescription);
        }

    }

    public void onAudioSinkError(Exception e) {
        Logger.error("MediaCodecAudioRenderer", "Audio sink error", e);
        CallbackAdapter eventDispatcher = ((AudioRenderer)target).eventDispatcher;
        Handler handler = (Handler)eventDispatcher.primary;
        // Posts the error (event code 5) to the dispatcher's handler. With no handler, the error
        // is only logged.
        if (handler != null) {
            handler.post(new EventTask(eventDispatcher, e, 5));
        }
    }

    /**
     * Routes a failed app set ID task by status code. 43001, 43002, 43003 and 17 fall back to the
     * store's own requestId(). 43000 and 15 become failures with a readable message. Success,
     * cancellation, non-status errors and any other code return the task unchanged.
     */
    @Override
    public Object handleAppSetIdResult(ApiClient task) {
        AppSetIdSource instance = (AppSetIdSource)target;
        if (!task.succeeded() && !task.canceled) {
            Exception e = task.error();
            if (e instanceof StatusException) {
                int code = ((StatusException)e).status.code;
                if (code != 43001 && code != 43002 && code != 43003 && code != 17) {
                    if (code == 43000) {
                        return AppUtils.k(new Exception("Failed to get app set ID due to an internal error. Please try again later."));
                    }
                    if (code == 15) {
                        return AppUtils.k(new Exception("The operation to get app set ID timed out. Please try again later."));
                    }
                }
                else {
                    AppSetIdStore helper = (AppSetIdStore)instance.store;
                    return helper.requestId();
                }
            }
        }
        return task;
    }

    /**
     * Sends a read request to the store's actor, then returns the value directly if the deferred
     * is already done, or else suspends until it completes.
     */
    public Object execute(Block block, SuspendFrame continuation) throws Throwable {
        DataStoreImpl instance = (DataStoreImpl)target;
        TransformBlock readRequest = new TransformBlock(block, null);

        instance.getClass();

        // A fresh deferred with no parent, so only this request completes or cancels it.
        DeferredResult coldDeferred = new DeferredResult(true);
        coldDeferred.attachParent(null);

        // The current state snapshot goes with the request, so the actor can compare it with newer
        // state.
        StoreState coldData = (StoreState)instance.stateFlow.current();
        ExecContext context = continuation.callContext;
        KotlinChecks.requireNonNull(context);
        UpdateMessage newRequest = new UpdateMessage(readRequest, coldDeferred, coldData, context);

        instance.actor.offer(newRequest);
        Object result;
        // Loops while the deferred is still pending and cannot be started; a failed state rethrows
        // its cause instead of returning.
        while (true) {
            Object state = coldDeferred.state();
            if (!(state instanceof PendingState)) {
                if (state instanceof FailedState) throw ((FailedState)state).cause;
                result = StateUtils.unbox(state);
                break;
            }
            if (coldDeferred.startInternal(state) < 0) {
                continue;
            }

            // Wraps the intercepted continuation, so resumption goes through the caller's
            // dispatcher.
            AwaitTask coldHandle = new AwaitTask(CommonUtils.intercepted(continuation), coldDeferred);
            coldHandle.init();

            ResumeHandler pivot = new ResumeHandler(1, coldHandle);
            // Registers a completion handler that resumes the awaiting task when the deferred
            // finishes.
            Handle closeAsFn = coldDeferred.invokeOnCompletion(false, true, pivot);

            // Disposes of the completion handle if the caller is cancelled, so a finished deferred
            // does not resume an abandoned continuation.
            coldHandle.onCancel(new DisposeOnCancel(closeAsFn));

            result = coldHandle.result();
            SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
            break;
        }
        SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
        return result;
    }

    @Override
    public Object create() {
        switch (type) {
            case 19:
                return new TaskHandle(16, (ModuleHolder)((ModuleHolder)target).value);
            case 20:
                Application application = (Application)((ContextHolder)target).context;
                return new ApplicationModule(application);
            case 22:
                ConsentConfig context = ConsentDefaults.config;
                ConsentChecks.requireNonNull(context);
                return new AdLoadTask((ResourceAdapter)target, context);
            default:
                DelegateProvider attributes = (DelegateProvider)target;
                // The default branch needs a non-null DelegateProvider target and delegates to it;
                // null throws IllegalStateException.
                if (attributes == null) throw new IllegalStateException();
                return attributes.create();
        }
    }

    public static FileIo createSettings(JsonUtils self) {
        new ThreadRequest(14);
        self.getClass();
        new HashMap();
        throw null;
    }

    /**
     * lh.a(context) runs first on the calling thread.
     */
    public static void startAdRequest(Context context, AdUnitFormat size, AdUnitRequest adRequest, LoadCallback loadCallback) {
        lh.a(context);
        // Only when both flags are true is the load moved to the background executor; otherwise
        // the loader is built and started on the caller's thread.
        if ((Boolean) mi.j.s() && ((Boolean)FlagRegistry.instance.flags.get(lh.sb)).booleanValue()) {
            BackgroundExecutors.background.execute(new QueryTask(context, size, adRequest, loadCallback, 6));
        } else {
            eq packageName = new eq(context, size, adRequest.payload, 0);
            packageName.k(loadCallback);
        }
    }

    public String serialize(java.lang.Object object) {
        StringWriter writer = new StringWriter();

        // An IOException is swallowed, so the result may be partial JSON or an empty string rather
        // than an error.
        try {
            EncoderConfig config = (EncoderConfig)target;
            JsonGenerator localGenerator = new JsonGenerator(writer, config.objectEncoders, config.valueEncoders, config.defaultEncoder, config.ignoreNulls);
            localGenerator.write(object);
            localGenerator.finish();
            localGenerator.jsonWriter.flush();
        } catch (IOException ignored) {}

        return writer.toString();
    }

    // Joins lines ending in a backslash with the following line
    public void readLines(BufferedReader reader) throws IOException {
        String line;
        String total = null;
        while ((line = reader.readLine()) != null) {
            if (total != null) line = total.concat(line);

            int length = line.length();
            // For example, "text/html html \" followed by "htm" becomes "text/html html htm"; the
            // backslash is dropped and the space before it is kept.
            boolean isLineJoin = length > 0 && line.charAt(length - 1) == '\\';

            if (isLineJoin) {
                total = line.substring(0, length - 1);
                continue;
            }

            parseMimeTypeLine(line);
            total = null;
        }

        // A final line ending in a backslash at end of input is still parsed rather than lost.
        if (total != null) {
            parseMimeTypeLine(total);
        }
    }

    /**
     * Supports a space form ("type ext ext") and a key=value form ("type=text/plain
     * exts=txt,text"). An '=' at index 0 or no '=' at all selects the space form.
     */
    public void parseMimeTypeLine(String readLine) {
        String str = readLine.trim();

        //Skip empty lines and lines starting with #
        if ((str.length() != 0) && str.charAt(0) != '#') {
            //Format:
            //type <space> <ext> <space> <ext>
            //or
            //type=<type> exts=<ext>,<ext>,<ext>

            //no equal sign, just spaces
            if (str.indexOf('=') <= 0) {

                StringTokenizer st = new StringTokenizer(str);

                //Need at least one token
                if (st.countTokens() != 0) {

                    // The first token is the type and each later token is an extension; a line
                    // holding only a type adds nothing.
                    String type = st.nextToken();
                    while (st.hasMoreTokens()) {
                        String ext = st.nextToken();
                        // Hashtable.put replaces any earlier mapping for the same extension, so
                        // the last line in the file wins.
                        MimeMapping mt = new MimeMapping(type, ext);
                        ((Hashtable)target).put(ext, mt);
                        if (MimeLog.isEnabled()) {
                            MimeLog.log("Added: " + mt.toString());
                        }
                    }
                }
            } else {
                MimeLineTokenizer result = new MimeLineTokenizer();
                result.tokens = new Vector();
                result.index = 0;
                result.data = str;
                result.length = str.length();

                String type = null;
                String ext;

                while (result.hasMoreTokens()) {
                    String token = result.nextToken();
                    // Each pair must be key, "=", value; a missing "=" or a missing value leaves
                    // ext null.
                    if (result.hasMoreTokens() && result.nextToken().equals("=") && result.hasMoreTokens()) {
                        ext = result.nextToken();
                    }
                    else {ext = null;}

                    // A malformed pair stops the rest of the line, but mappings already added from
                    // earlier pairs stay in the table.
                    if (ext == null) {
                        if (MimeLog.isEnabled()) {
                            MimeLog.log("Bad .mime.types entry: " + str);
                        }
                        return;
                    }

                    // Order matters: exts listed before type are stored with a null type.
                    if (token.equals("type")) {
                        type = ext;
                    }
                    else if (token.equals("exts")) {
                        // Splits the value on commas only, so "txt,text" adds two mappings and
                        // empty parts are skipped.
                        StringTokenizer st = new StringTokenizer(ext, ",");
                        while (st.hasMoreTokens()) {
                            String ext2 = st.nextToken();
                            MimeMapping mt = new MimeMapping(type, ext2);
                            ((Hashtable)target).put(ext2, mt);
                            if (MimeLog.isEnabled()) {
                                MimeLog.log("Added: " + mt.toString());
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onError(Throwable error) {
        r81 adLoader = (u40)target;
        String message = error.getMessage();

        // Synchronizes on the loader while handing it an sx0 built from the error message (code
        // 6); the message may be null.
        synchronized (adLoader) {
            sx0 ex = new sx0( message, 6);
            adLoader.y1(ex);
        }
    }
}
