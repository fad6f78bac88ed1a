package app.lockscreen;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;

import com.google.android.gms.internal.measurement.AppUtils;

import java.lang.ref.Reference;
import java.util.Random;

import app.audio.AudioException;
import app.audio.ComponentReceiver;
import app.utils.CommonUtils;

import prefs.AppPrefs;

import anim.AnimationUtils;
import logging.Logger;

import reflect.ReflectUtils;

import android.view.ContextThemeWrapper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import raldezo.app.A11yService;
import raldezo.app.FGActivity;
import raldezo.intruder.IntruderUtils;

import qt.door.R;

/**
 * Process-wide owner of the overlay lock screen and of the intruder bookkeeping for a single lock
 * session.
 */
public final class LockManager {
    public static LockManager instance;
    public final Context appContext;
    public boolean lastHidden;
    public LockScreenBase lockScreen;
    public InsetsHelper statusBarHelper;
    public int errorCount = 0;
    public String intruderPath = null;
    public boolean notifyIntruder = false;
    public boolean failed = false;

    public LockManager(Context context) {
        this.appContext = context.getApplicationContext();
        // Listens for the IMDLP action at the highest priority.
        ComponentReceiver componentReceiver = new ComponentReceiver(12, this);
        LocalBroadcastManager receiverRegistry = LocalBroadcastManager.getInstance(this.appContext);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("raldezo.intent.action.IMDLP");
        intentFilter.setPriority(Integer.MAX_VALUE);
        receiverRegistry.registerReceiver(componentReceiver, intentFilter);
    }

    /**
     * Lazily creates the singleton without synchronisation, so it assumes calls come from a single
     * thread.
     */
    public static LockManager getInstance(Context context) {
        if (instance == null) {
            instance = new LockManager(context);
        }
        return instance;
    }

    /**
     * Action 0 hides the lock screen, action 1 hides it with temporary=true, and action 2 runs the unlock
     * animation selected by the "ua" setting.
     */
    public static void playAnimation(Context context, int action) {
        Animator animator;
        LockManager lockManager = getInstance(context);
        LockScreenBase lockScreenBase = lockManager.lockScreen;
        if (lockScreenBase != null) {
            if (action == 0) {
                lockManager.hide(false);
            } else if (action == 1) {
                lockManager.hide(true);
            } else if (action == 2) {
                ViewGroup rootView = lockScreenBase.getRootView();
                String animationKey = AppPrefs.getString(rootView.getContext(), "ua", "");
                // Null check before switching on the key.
                animationKey.getClass();
                switch (animationKey) {
                    case "a1":
                        animator = ObjectAnimator.ofFloat(rootView, "alpha", new float[]{1.0f, 0.0f}).setDuration(500L);
                        break;
                    case "b1":
                        animator = AnimationUtils.flipOut(rootView, 48);
                        break;
                    case "b2":
                        animator = AnimationUtils.flipOut(rootView, 80);
                        break;
                    case "b3":
                        animator = AnimationUtils.flipOut(rootView, 3);
                        break;
                    case "b4":
                        animator = AnimationUtils.flipOut(rootView, 5);
                        break;
                    case "c1":
                        animator = AnimationUtils.slideIn(rootView, 48);
                        break;
                    case "c2":
                        animator = AnimationUtils.slideIn(rootView, 80);
                        break;
                    case "c3":
                        animator = AnimationUtils.slideIn(rootView, 3);
                        break;
                    case "c4":
                        animator = AnimationUtils.slideIn(rootView, 5);
                        break;
                    case "d1":
                        animator = ObjectAnimator.ofPropertyValuesHolder(rootView, AnimationUtils.createHolder("alpha", null, 0.0f, 1.0f, 1.0f, 0.618f), AnimationUtils.createHolder("scaleX", null, 0.0f, 1.0f, 1.0f, 0.618f), AnimationUtils.createHolder("scaleY", null, 0.0f, 1.0f, 1.0f, 0.618f)).setDuration(600L);
                        animator.setInterpolator(new BounceInterpolator());
                        break;
                    case "d2":
                        animator = AnimationUtils.slideOut(rootView, 48);
                        break;
                    case "d3":
                        animator = AnimationUtils.slideOut(rootView, 80);
                        break;
                    case "d4":
                        animator = AnimationUtils.slideOut(rootView, 3);
                        break;
                    case "d5":
                        animator = AnimationUtils.slideOut(rootView, 5);
                        break;
                    case "e1": {
                        Size viewSize = AnimationUtils.getViewSize(rootView);
                        // The camera distance is scaled by screen density so the rotationY flip
                        // does not clip. For example, a 1080-pixel side at density 3 gives 3240.
                        rootView.setCameraDistance(Math.max(viewSize.getWidth(), viewSize.getHeight()) * rootView.getResources().getDisplayMetrics().density);
                        PropertyValuesHolder alphaHolder = AnimationUtils.createHolder("alpha", null, 0.0f, 1.0f, 0.3f, 0.618f);
                        PropertyValuesHolder scaleXHolder = AnimationUtils.createHolder("scaleX", null, 0.0f, 1.0f, 0.3f, 0.6f);
                        PropertyValuesHolder scaleYHolder = AnimationUtils.createHolder("scaleY", null, 0.0f, 1.0f, 0.3f, 0.6f);
                        // Random direction so that the flip goes either way.
                        float rotation = new Random(System.currentTimeMillis()).nextBoolean() ? 90.0f : -90.0f;
                        animator = ObjectAnimator.ofPropertyValuesHolder(rootView, alphaHolder, scaleXHolder, scaleYHolder, AnimationUtils.createHolder("rotationY", null, 0.0f, 0.0f, 1.0f, rotation)).setDuration(600L);
                        break;
                    }
                    case "f1":
                        animator = ObjectAnimator.ofPropertyValuesHolder(rootView, AnimationUtils.createHolder("alpha", null, 0.0f, 1.0f, 1.0f, 0.0f), AnimationUtils.createHolder("scaleX", null, 0.0f, 1.0f, 1.0f, 0.3f), AnimationUtils.createHolder("scaleY", null, 0.0f, 1.0f, 1.0f, 0.3f)).setDuration(500L);
                        break;
                    case "f2":
                        animator = AnimationUtils.spinIn(rootView, 3);
                        break;
                    case "f3":
                        animator = AnimationUtils.spinIn(rootView, 5);
                        break;
                    case "g1": {
                        PropertyValuesHolder alphaHolder = AnimationUtils.createHolder("alpha", null, 0.0f, 1.0f, 1.0f, 0.0f);
                        PropertyValuesHolder scaleXHolder = AnimationUtils.createHolder("scaleX", null, 0.0f, 1.0f, 1.0f, 0.5f);
                        PropertyValuesHolder scaleYHolder = AnimationUtils.createHolder("scaleY", null, 0.0f, 1.0f, 1.0f, 0.5f);
                        // The extra degree past a half turn gives a fixed direction of spin.
                        float rotation = new Random(System.currentTimeMillis()).nextBoolean() ? 181.0f : -181.0f;
                        animator = ObjectAnimator.ofPropertyValuesHolder(rootView, alphaHolder, scaleXHolder, scaleYHolder, AnimationUtils.createHolder("rotation", null, 0.0f, 0.0f, 1.0f, rotation)).setDuration(500L);
                        break;
                    }
                    // An unknown or empty key gives no animation, and the lock screen is hidden
                    // immediately.
                    default:
                        animator = null;
                        break;
                }
                if (animator != null) {
                    // The animator is stored under R.id.text so that show() can cancel it and
                    // hide() can pause it.
                    lockManager.lockScreen.getRootView().setTag(R.id.text, animator);
                    animator.addListener(new AnimatorEndListener(lockManager));
                    animator.start();
                    return;
                }
                lockManager.hide(false);
            }
        }
    }

    /**
     * Builds and attaches the lock screen if none is showing. If one is showing, it cancels any
     * running unlock animation. Without overlay permission, it only calls AppUtils.notifyPermissionMissing.
     */
    public final void show(boolean restored) {
        Context context = this.appContext;
        if (Settings.canDrawOverlays(context)) {
            if (this.lockScreen == null) {
                Configuration configuration = new Configuration(context.getResources().getConfiguration());
                // Forces the night UI mode on a copy of the configuration, leaving the app's own
                // configuration unchanged.
                configuration.uiMode = (configuration.uiMode & ~Configuration.UI_MODE_NIGHT_MASK) | Configuration.UI_MODE_NIGHT_YES;
                ContextThemeWrapper themeWrapper = new ContextThemeWrapper(context.createConfigurationContext(configuration), R.style.Theme);
                ViewGroup viewGroup = (ViewGroup) View.inflate(themeWrapper, R.layout.ls, null);
                try {
                    AnimationUtils.prepare(viewGroup);
                    // After an earlier failure, the next success is logged too, at most twice.
                    if (AnimationUtils.failureCount > 0 && AnimationUtils.retryCount < 2) {
                        AnimationUtils.retryCount++;
                        Logger.logException(new AudioException(), context, "a", AnimationUtils.failureCount, "b", AnimationUtils.lastError, "#c");
                    }
                } catch (RuntimeException e) {
                    // Failures are logged at most twice. The screen-interactive state is captured
                    // once, at the first failure.
                    if (AnimationUtils.failureCount < 2) {
                        AnimationUtils.failureCount++;
                        if (AnimationUtils.lastError == null) {
                            AnimationUtils.lastError = CommonUtils.isScreenInteractive(context);
                        }
                        Logger.logException(e, context, "a", AnimationUtils.retryCount, "b", AnimationUtils.lastError, "#c");
                    }
                    viewGroup = null;
                }
                // failed records whether preparing the view threw an exception. In that case no
                // lock screen is shown.
                this.failed = viewGroup == null;
                if (viewGroup != null) {
                    LockScreenBase screen;
                    try {
                        // Created by class name. Any construction error is rethrown unchecked.
                        screen = (LockScreenBase) ReflectUtils.createInstance("raldezo.ui.LockScreen", viewGroup, Boolean.valueOf(restored), ViewGroup.class, Boolean.TYPE);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                    this.lockScreen = screen;
                    FGActivity.launch(context);
                    if (AppPrefs.getBoolean(context, "sb", true)) {
                        ViewGroup rootView = this.lockScreen.getRootView();
                        InsetsHelper helper;
                        // On API 31 and above, the root view helper is used only when A11yService
                        // is enabled. On API 26 to 30 it is always used, and below 26 a window
                        // insets listener is used instead.
                        if (Build.VERSION.SDK_INT >= 31) {
                            Context rootContext = rootView.getContext();
                            helper = CommonUtils.isAccessibilityServiceEnabled(rootContext, A11yService.class, "enabled_accessibility_services")
                                    ? new RootViewHelper(rootView) : null;
                        } else if (Build.VERSION.SDK_INT >= 26) {
                            helper = new RootViewHelper(rootView);
                        } else {
                            InsetsHelper insetsHelper = new InsetsHelper();
                            helper = insetsHelper;
                            rootView.setOnApplyWindowInsetsListener(new InsetsListener(insetsHelper, rootView));
                        }
                        this.statusBarHelper = helper;
                    }
                    // A fresh lock session, where restored is false, resets the error count and the
                    // intruder state.
                    if (!restored) {
                        this.errorCount = 0;
                        this.intruderPath = null;
                        this.notifyIntruder = false;
                        return;
                    }
                    return;
                }
                return;
            }
            // When the screen is already showing, a running unlock animation is cancelled, which
            // restores the view through AnimatorEndListener.
            Animator animator = (Animator) this.lockScreen.getRootView().getTag(R.id.text);
            if (animator != null) {
                animator.cancel();
                return;
            }
            return;
        }
        AppUtils.notifyPermissionMissing(context);
    }

    public final boolean isShowing() {
        return this.lockScreen != null;
    }

    /**
     * Tears down the lock screen. temporary=true pauses the animation and skips the unlock sound and
     * intruder handling.
     */
    public final void hide(boolean temporary) {
        LockScreenBase lockScreenBase = this.lockScreen;
        if (lockScreenBase != null) {
            // The helper is unregistered before the view is recycled, while the root view is still
            // valid.
            if (this.statusBarHelper != null) {
                this.statusBarHelper.unregister(lockScreenBase.getRootView());
                this.statusBarHelper = null;
            }
            if (temporary && this.lockScreen.getRootView().getTag(R.id.text) != null) {
                ((Animator) this.lockScreen.getRootView().getTag(R.id.text)).pause();
            }
            // On API 30 and above, the foreground activity is released and finished. A failure to
            // finish is logged, not thrown.
            if (Build.VERSION.SDK_INT >= 30) {
                FGActivity activity = null;
                Reference reference = FGActivity.instance;
                if (reference != null) {
                    activity = (FGActivity) reference.get();
                }
                if (activity != null) {
                    activity.releaseResources();
                    try {
                        activity.finishAffinity();
                    } catch (Exception e) {
                        Logger.logException(e);
                    }
                }
            } else {
                // Below API 30 it stays alive and only goes behind other tasks.
                LocalBroadcastManager.getInstance(this.appContext).sendBroadcast(new Intent("raldezo.intent.action.LOCKER_REMOVED"));
            }
            this.lockScreen.recycle(temporary);
            AnimationUtils.restoreView(this.lockScreen.getRootView(), temporary);
            // Cleared before the intruder steps run, so isShowing() is already false by then.
            this.lockScreen = null;
            this.lastHidden = temporary;
            Context context = this.appContext;
            // The intruder is recorded and notified only on a real unlock, where temporary is false.
            if (!temporary && this.intruderPath != null) {
                IntruderUtils.recordIntruder(context, this.intruderPath);
            }
            if (!temporary && this.notifyIntruder) {
                AppUtils.notifyIntruder(context);
            }
        }
    }
}
