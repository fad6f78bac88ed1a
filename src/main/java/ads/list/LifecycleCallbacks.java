/*
 * Routes Android activity lifecycle events to one of four behaviours chosen by kind, with target
 * holding the state that behaviour works on. Kind 0 keeps AppServices.currentActivity pointing at
 * the live AppActivity. Kind 1 feeds the measurement screen service and session tracker, taking
 * SystemClock.elapsedRealtime in the callback and posting tasks to a WorkerScheduler. Kind 2 logs
 * notification-open analytics once per intent object while it stays in its set. Any other kind
 * stamps the pause time on a SessionInitiator and, on resume, starts a new session if the
 * background time exceeds the restart timeout.
 */
package ads.list;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.internal.ads.SessionInitiator;
import com.google.android.gms.internal.ads.ScreenPausedTask;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.messaging.MessagingAnalytics;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import app.measurement.ipc.AppMeasurement;
import measurement.ScreenService;
import measurement.ElapsedTask;
import app.measurement.ipc.EventBridge;
import measurement.FeatureFlag;
import app.measurement.ipc.FeatureFlags;
import app.measurement.ipc.LogSink;
import measurement.ReferrerTask;
import measurement.ScreenTask;
import app.measurement.ipc.ServiceConfig;
import measurement.SessionTask;
import app.measurement.ipc.SessionTracker;
import measurement.UsageTracker;
import app.measurement.ipc.UserPropertyRecord;
import measurement.WorkerScheduler;
import raldezo.door.app.AppActivity;
import services.AppServices;
import sessions.SessionConfigs;
import sessions.SessionSettings;
import tasks.SwitchingRunnable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;
import time.TimeSpan;

public final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    // Selects the callback set: 0 current app activity, 1 measurement, 2 notification opens, otherwise session timing
    public final int kind;

    /**
     * Kind 0 holds AppServices, kind 1 an EventBridge, kind 2 a set of intents, any other kind an
     * SessionInitiator timer.
     */
    public final Object target;

    /**
     * Pairs a kind with its target, which must have the type that kind casts it to, or the first
     * callback fails with ClassCastException.
     */
    public LifecycleCallbacks(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Logs the _no notification-open event only when the intent's gcm.n.analytics_data bundle has
     * google.c.a.e equal to "1". When google.c.a.tc is also "1", it first records the campaign id
     * as the _ln user property and logs a _cmp event with it.
     */
    public static void logNotificationAnalytics(Intent intent) {
        Bundle bundle = null;
        try {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            bundle = extras.getBundle("gcm.n.analytics_data");
        }
        } catch (RuntimeException e) {
         Log.w("FirebaseMessaging", "Failed trying to get analytics data from Intent extras.", e);
        }

        if (bundle == null ? false : "1".equals(bundle.getString("google.c.a.e"))) {
            if (bundle != null) {
                if ("1".equals(bundle.getString("google.c.a.tc"))) {
                 AnalyticsConnector tracker = (AnalyticsConnector) FirebaseApp.getInstance().get(AnalyticsConnector.class);
                 if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                  Log.d("FirebaseMessaging", "Received event with track-conversion=true. Setting user property and reengagement event");
                 }

                 // The connector lookup can give null when analytics is absent; then only a
                 // warning is logged, but the _no event below is still sent.
                 if (tracker != null) {
                  // The same campaign id, possibly null, feeds both the user property and the
                  // campaign parameter.
                  String campaignId = bundle.getString("google.c.a.c_id");
                  tracker.setUserProperty("fcm", "_ln", campaignId);

                  Bundle params = new Bundle();
                  params.putString("source", "Firebase");
                  params.putString("medium", "notification");
                  params.putString("campaign", campaignId);
                  tracker.logEvent("fcm", "_cmp", params);
                 } else {
                  Log.w("FirebaseMessaging", "Unable to set user property for conversion tracking:  analytics library is missing");
                 }
                } else if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                 Log.d("FirebaseMessaging", "Received event with track-conversion=false. Do not set user property");
                }
            }
            MessagingAnalytics.logToScion("_no", bundle);
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        switch (this.kind) {
            case 0: {
                AppServices services = (AppServices) this.target;
                // Only AppActivity instances become current; any other activity leaves the field
                // as it was.
                if ((AppActivity) services.currentActivity != activity && activity instanceof AppActivity) {
                    services.currentActivity = (AppActivity) activity;
                }
                return;
            }
            case 1: {
                AppMeasurement appMeasurement = (AppMeasurement) ((EventBridge) this.target).service;
                try {
                    LogSink logsink = appMeasurement.log;
                    AppMeasurement.checkInitialized(logsink);
                    logsink.verbose.log("onActivityCreated");

                    Intent intent = activity.getIntent();
                    // A null intent skips referrer handling, but the finally block still passes
                    // the creation to the screen service.
                    if (intent != null) {
                        ServiceConfig config = appMeasurement.config;
                        FeatureFlag flag = FeatureFlags.REFERRAL_URL_FALLBACK;
                        Uri uri = null;
                        Uri referrerUri;
                        // With REFERRAL_URL_FALLBACK off, the intent data is used as is. With it
                        // on, missing or non-hierarchical data falls back to the
                        // com.android.vending.referral_url extra, which is parsed only when not
                        // empty.
                        if (!config.isEnabled(null, flag)) {
                            uri = intent.getData();
                            referrerUri = uri;
                        } else {
                            Uri data = intent.getData();
                            if (data != null && data.isHierarchical()) {
                                referrerUri = data;
                            } else {
                                BaseBundle extras = intent.getExtras();
                                if (extras != null) {
                                    String referralUrl = extras.getString("com.android.vending.referral_url");
                                    if (!TextUtils.isEmpty(referralUrl)) {
                                        uri = Uri.parse(referralUrl);
                                    }
                                }
                                referrerUri = uri;
                            }
                        }
                        // Only hierarchical URIs can carry query parameters, so opaque or absent
                        // referrers post nothing.
                        if (referrerUri != null && referrerUri.isHierarchical()) {
                            AppMeasurement.checkPresent(appMeasurement.utils);
                            String referrerName = intent.getStringExtra("android.intent.extra.REFERRER_NAME");
                            String source;
                            // Three search and crawler referrer names are tagged "gs"; any other
                            // name, including none, is tagged "auto".
                            if (!"android-app://com.google.android.googlequicksearchbox/https/www.google.com" .equals(referrerName) && !"https://www.google.com"
                                        .equals(referrerName)
                                            && !"android-app://com.google.appcrawler"
                                                    .equals(referrerName)) {
                                source = "auto";
                            } else {
                                source = "gs";
                            }
                            String referrer = referrerUri.getQueryParameter("referrer");
                            // A null saved-state bundle means the activity was created fresh
                            // rather than restored, and the task receives that as firstCreate.
                            boolean firstCreate = bundle == null;
                            WorkerScheduler scheduler = appMeasurement.scheduler;
                            AppMeasurement.checkInitialized(scheduler);
                            scheduler.post(new ReferrerTask(this, firstCreate, referrerUri, source, referrer));
                        }
                        return;
                    }
                } catch (RuntimeException e) {
                    LogSink logsink = appMeasurement.log;
                    AppMeasurement.checkInitialized(logsink);
                    logsink.error.logWithValue(e, "Throwable caught in onActivityCreated");
                    return;
                } finally {
                    ScreenService screens = appMeasurement.screens;
                    AppMeasurement.checkRegistered(screens);
                    screens.onActivityCreated(activity, bundle);
                }
                return;
            }
            case 2: {
                Intent intent = activity.getIntent();
                // Set.add returns false for an intent already present, so an activity that comes
                // back with the same Intent object does not log twice.
                if (intent != null && ((Set) this.target).add(intent)) {
                    // On API 25 and below the work is posted to a main-looper Handler rather than
                    // run inline; on newer versions the analytics are logged right away.
                    if (Build.VERSION.SDK_INT <= 25) {
                        Looper mainLooper = Looper.getMainLooper();
                        new Handler(mainLooper).post(new SwitchingRunnable(this, 15, intent));
                    } else {
                        logNotificationAnalytics(intent);
                    }
                }
                return;
            }
            default:
                // Other kinds do nothing on creation beyond the non-null check on activity.
                Intrinsics.checkNotNullParameter(activity, "activity");
                return;
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        switch (kind) {
            case 0: {
                AppServices services = (AppServices) this.target;
                // Clears the current activity only if it is the one being destroyed, so a newer
                // activity that already took over is kept.
                if ((AppActivity) services.currentActivity == activity) {
                    services.currentActivity = null;
                }
                return;
            }
            case 1: {
                ScreenService screens = ((AppMeasurement) ((EventBridge) this.target).service).screens;
                AppMeasurement.checkRegistered(screens);
                    // The lock is shared with the pause and resume handlers, which read and change
                    // the same screen-service state under it.
                    synchronized (screens.lock) {
                        if (activity == screens.currentActivity) {
                            screens.currentActivity = null;
                        }
                    }

                // Per-activity screen records are kept only with screen tracking on, so only then
                // is the entry dropped.
                if (((AppMeasurement) screens.service).config.screenTrackingEnabled()) {
                    screens.activityScreens.remove(activity);
                }
                return;
            }
            // Kind 2 releases nothing here; its intents leave the set on a finishing pause or when
            // no longer referenced.
            case 2:
                break;
            default:
                Intrinsics.checkNotNullParameter(activity, "activity");
                break;
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        switch (kind) {
            case 0: {
                AppServices services = (AppServices) this.target;
                // A paused activity stays current unless it is finishing, since a plain pause can
                // be followed by a resume of the same activity.
                if ((AppActivity) services.currentActivity == activity && activity.isFinishing()) {
                    services.currentActivity = null;
                }
                return;
            }
            case 1: {
             ScreenService screens = ((AppMeasurement) ((EventBridge) this.target).service).screens;
             AppMeasurement.checkRegistered(screens);

             synchronized (screens.lock) {
              // resumed and paused change together under the lock, so code holding the same lock
              // sees them as one step.
              screens.resumed = false;
              screens.paused = true;
             }

                        ((AppMeasurement) screens.service).clock.getClass();
                        // The timestamp is taken at pause time, so the posted task measures from
                        // the pause and not from when the scheduler runs it.
                        long elapsedRealtime = SystemClock.elapsedRealtime();

                        // Without screen tracking, only the current screen is cleared and an
                        // ElapsedTask is posted. With it, the activity's screen record is looked
                        // up and the current screen is saved as previousScreen before being
                        // cleared.
                        if (!((AppMeasurement) screens.service).config.screenTrackingEnabled()) {
                            screens.currentScreen = null;
                            WorkerScheduler scheduler = ((AppMeasurement) screens.service).scheduler;
                            AppMeasurement.checkInitialized(scheduler);
                            scheduler.post(new ElapsedTask(screens, elapsedRealtime, 1));
                        } else {
                            UserPropertyRecord record = screens.screenFor(activity);
                            screens.previousScreen = screens.currentScreen;
                            screens.currentScreen = null;
                            WorkerScheduler scheduler = ((AppMeasurement) screens.service).scheduler;
                            AppMeasurement.checkInitialized(scheduler);
                            scheduler.post(new ScreenPausedTask(4, elapsedRealtime, screens, record, false));
                        }

          SessionTracker tracker = ((AppMeasurement) ((EventBridge) this.target).service).sessionTracker;
          AppMeasurement.checkRegistered(tracker);
          ((AppMeasurement) tracker.service).clock.getClass();
          long elapsedRealtime2 = SystemClock.elapsedRealtime();

          WorkerScheduler scheduler = ((AppMeasurement) tracker.service).scheduler;
          AppMeasurement.checkInitialized(scheduler);
          // SessionTask gets argument 1 here and 0 from onActivityResumed, each carrying its own
          // elapsedRealtime stamp.
          scheduler.post(new SessionTask(tracker, elapsedRealtime2, 1));
             return;
            }
            case 2: {
                // Only a finishing activity drops its intent, so a paused activity that comes back
                // with the same Intent is still treated as already logged.
                if (activity.isFinishing()) {
                    ((Set) this.target).remove(activity.getIntent());
                }
                    return;
            }
            default:
             Intrinsics.checkNotNullParameter(activity, "activity");
             SessionInitiator timer = (SessionInitiator) this.target;
             // The pause time is stored as a Kotlin Duration of elapsedRealtime milliseconds, a
             // clock that keeps counting during deep sleep, so the resume handler can subtract it.
             timer.backgroundTime = DurationKt.toDuration(SystemClock.elapsedRealtime(), DurationUnit.MILLISECONDS);
             return;
        }
    }

    @Override
       public final void onActivityResumed(Activity activity) {
          // fallback stays null unless a remote timeout exists, and i stays 0 as the false value
          // of the range tests below.
          int kind = this.kind;
          TimeSpan fallback = null;
          int i = 0;
          switch (kind) {
          case 0: {
             AppServices services = (AppServices) this.target;
             if ((AppActivity) services.currentActivity != activity && activity instanceof AppActivity) {
                services.currentActivity = (AppActivity) activity;
             }

             return;
          }
          case 1: {
             SessionTracker tracker = ((AppMeasurement) ((EventBridge) this.target).service).sessionTracker;
             AppMeasurement.checkRegistered(tracker);
             ((AppMeasurement) tracker.service).clock.getClass();
             // As in onActivityPaused, the time is taken in the callback before the task is
             // posted.
             long elapsedRealtime = SystemClock.elapsedRealtime();
             WorkerScheduler scheduler = ((AppMeasurement) tracker.service).scheduler;
             AppMeasurement.checkInitialized(scheduler);
             scheduler.post(new SessionTask(tracker, elapsedRealtime, 0));
             ScreenService screens = ((AppMeasurement) ((EventBridge) this.target).service).screens;
             AppMeasurement.checkRegistered(screens);
             // resumed is set even when the same activity returns. Only a different activity
             // replaces currentActivity and clears paused; with screen tracking on, it also resets
             // lastScreen and posts ScreenTask 1. The nested synchronized on the same lock is
             // reentrant and does not block.
             synchronized (screens.lock) {
                screens.resumed = true;
                if (activity != screens.currentActivity) {
                   synchronized (screens.lock) {
                      screens.currentActivity = activity;
                      screens.paused = false;
                   }

                   if (((AppMeasurement) screens.service).config.screenTrackingEnabled()) {
                      screens.lastScreen = null;
                      WorkerScheduler screenScheduler = ((AppMeasurement) screens.service).scheduler;
                      AppMeasurement.checkInitialized(screenScheduler);
                      screenScheduler.post(new ScreenTask(screens, 1));
                   }
                }
             }
                // Without screen tracking, the screen cleared at pause is restored from
                // lastScreen. With it, the activity's own screen record becomes current and an
                // ElapsedTask is posted to the usage tracker.
                if (!((AppMeasurement) screens.service).config.screenTrackingEnabled()) {
                   screens.currentScreen = screens.lastScreen;
                   WorkerScheduler screenScheduler = ((AppMeasurement) screens.service).scheduler;
                   AppMeasurement.checkInitialized(screenScheduler);
                   screenScheduler.post(new ScreenTask(screens, 0));
                } else {
                   screens.setCurrentScreen(activity, screens.screenFor(activity), false);
                   UsageTracker usage = ((AppMeasurement) screens.service).getUsageTracker();
                   ((AppMeasurement) usage.service).clock.getClass();
                   long usageElapsed = SystemClock.elapsedRealtime();
                   WorkerScheduler usageScheduler = ((AppMeasurement) usage.service).scheduler;
                   AppMeasurement.checkInitialized(usageScheduler);
                   usageScheduler.post(new ElapsedTask(usage, usageElapsed, 0));
                }

          return;
          }
          case 2:
          return;
          default: {
        Intrinsics.checkNotNullParameter(activity, "activity");
        SessionInitiator timer = (SessionInitiator) this.target;
        // Both durations use Kotlin's packed long: the value sits in the upper bits and the lowest
        // bit marks the unit, 0 for nanoseconds and 1 for milliseconds.
        long elapsed = DurationKt.toDuration(SystemClock.elapsedRealtime(), DurationUnit.MILLISECONDS);
        // Negation flips the sign of the upper bits and keeps the unit bit: a stored 10000 ms is
        // raw 20001 and becomes raw -19999, which decodes to -10000 ms.
        long background = timer.backgroundTime;
        // Time spent in background: now minus the stored background timestamp
        long negated = (-(background >> 1) << 1) + ((int) background & 1);
        // An infinite elapsed time wins unless the background time is infinite with the opposite
        // sign, which is rejected. An infinite background time alone makes the result infinite.
        if (TimeSpan.isInfinite(elapsed)) {
           if (TimeSpan.isInfinite(negated) && (elapsed ^ negated) < 0L) {
              throw new IllegalArgumentException("Summing infinite durations of different signs yields an undefined result.");
           }
        } else if (TimeSpan.isInfinite(negated)) {
           elapsed = negated;
        } else {
           // Equal unit bits add the two values directly; mixed units go to addMixed with the
           // millisecond value first.
           int unitBit = (int) elapsed & 1;
           if (unitBit == ((int) negated & 1)) {
              long sum = (elapsed >> 1) + (negated >> 1);
              // Nanosecond sums within ±4611686018426999999 stay nanoseconds; larger ones become
              // milliseconds by dividing by 1000000.
              if (unitBit == 0) {
                 // Every remainder modulo 1 is 0, so upper keeps this constant.
                 long upper = 4611686018426999999L;
                 if (-4611686018426999999L < 4611686018426999999L) {
                    long upperRem = 4611686018426999999L % 1L;
                    long upperMod = upperRem < 0L ? upperRem + 1L : upperRem;
                    long lowerRem = -4611686018426999999L % 1L;
                    long diffRem = (upperMod - (lowerRem < 0L ? lowerRem + 1L : lowerRem)) % 1L;
                    upper = 4611686018426999999L - (diffRem < 0L ? diffRem + 1L : diffRem);
                 }
                 // i is 0, so the test yields 1 inside the range and 0 outside it, and the == 0
                 // branch handles the out-of-range sum.
                 if ((-4611686018426999999L <= sum && sum <= upper ? 1 : i) == 0) {
                    elapsed = TimeSpan.fromMillis(sum / 1000000);
                 } else {
                    elapsed = sum << 1;
                 }
              } else {
                 long upper = 4611686018426L;
                 if (-4611686018426L < 4611686018426L) {
                    long upperRem = 4611686018426L % 1L;
                    long upperMod = upperRem < 0L ? upperRem + 1L : upperRem;
                    long lowerRem = -4611686018426L % 1L;
                    long diffRem = (upperMod - (lowerRem < 0L ? lowerRem + 1L : lowerRem)) % 1L;
                    upper = 4611686018426L - (diffRem < 0L ? diffRem + 1L : diffRem);
                 }
                 // Millisecond sums within ±4611686018426 are converted to nanoseconds, while
                 // larger ones stay clamped milliseconds. For example, 25000 ms now minus 10000 ms
                 // at pause gives 15000 ms, stored as 15000000000 ns shifted left by one.
                 if ((-4611686018426L <= sum && sum <= upper ? 1 : i) == 0) {
                    elapsed = TimeSpan.fromMillis(TimeSpan.clampMillis(sum));
                 } else {
                    sum *= (long) 1000000;
                    elapsed = sum << 1;
                 }
              }
           } else if (unitBit == 1) {
              elapsed = TimeSpan.addMixed(elapsed >> 1, negated >> 1);
           } else {
              elapsed = TimeSpan.addMixed(negated >> 1, elapsed >> 1);
           }
        }

        // Restart timeout: local override first, then remote configs, else 30 minutes
        SessionSettings settings = (SessionSettings) timer.settings;
        // containsKey is checked first because Bundle.getInt returns 0 for a missing key.
        BaseBundle metadata = (Bundle) settings.local.metadata;
        TimeSpan localTimeout;
        if (metadata.containsKey("firebase_sessions_sessions_restart_timeout")) {
           long seconds = DurationKt.toDuration(metadata.getInt("firebase_sessions_sessions_restart_timeout"), DurationUnit.SECONDS);
           localTimeout = new TimeSpan(seconds);
        } else {
           localTimeout = null;
        }
        long timeout;
        // A missing, zero, negative or infinite local timeout falls through to the remote configs;
        // otherwise timeout takes the local raw value inside the condition.
        if (localTimeout == null || (timeout = localTimeout.rawValue) <= 0L || TimeSpan.isInfinite(timeout)) {
           SessionConfigs configs = settings.remote.store.configs;
           // Remote configs must be loaded before this point; if they are not,
           // UninitializedPropertyAccessException is thrown.
           if (configs == null) {
              Intrinsics.throwUninitializedPropertyAccessException("sessionConfigs");
              throw null;
           }
           Integer remoteTimeout = configs.sessionRestartTimeout;
           if (remoteTimeout != null) {
              long seconds = DurationKt.toDuration(remoteTimeout, DurationUnit.SECONDS);
              fallback = new TimeSpan(seconds);
           }
           // The remote value gets the same positive-and-finite check, and failing it or being
           // absent yields 30 minutes.
           if (fallback != null) {
              timeout = fallback.rawValue;
              if (timeout <= 0L || TimeSpan.isInfinite(timeout)) {
                 timeout = DurationKt.toDuration(30, DurationUnit.MINUTES);
              }
           } else {
              timeout = DurationKt.toDuration(30, DurationUnit.MINUTES);
           }
        }

        // With no overrides, a 45-minute background exceeds the 30-minute default and starts a new
        // session, while 10 minutes keeps the current one.
        if (TimeSpan.compare(elapsed, timeout) > 0) {
        timer.initiateSession();
        }
        return;
          }
          }
      }

          @Override
       public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
          switch (kind) {
          case 0:
          break;
          case 1: {
             ScreenService screens = ((AppMeasurement) ((EventBridge) this.target).service).screens;
             AppMeasurement.checkRegistered(screens);
             // State is saved only with screen tracking on and a non-null outState, and only for
             // activities that have a screen record.
             if (!((AppMeasurement) screens.service).config.screenTrackingEnabled() || bundle == null) {
                break;
             }
             UserPropertyRecord record = (UserPropertyRecord) screens.activityScreens.get(activity);
             if (record == null) {
                break;
             }
             // The record's timestamp, appId and name go under id, name and referrer_name in a
             // nested bundle keyed com.google.app_measurement.screen_service.
             Bundle screenState = new Bundle();
             screenState.putLong("id", record.timestamp);
             screenState.putString("name", record.appId);
             screenState.putString("referrer_name", record.name);
             bundle.putBundle("com.google.app_measurement.screen_service", screenState);
             break;
          }
          default:
        // Other kinds run the non-null checks, then fall through into the kind 2 return, which
        // does nothing.
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(bundle, "outState");
          case 2:
          return;
          }
      }

          @Override
    public final void onActivityStarted(Activity activity) {
          // Start carries no work for any kind; only the default kind checks its argument.
          switch (kind) {
          case 0:
          case 1:
          case 2:
          break;
          default:
        Intrinsics.checkNotNullParameter(activity, "activity");
          break;
          }
      }

          @Override
    public final void onActivityStopped(Activity activity) {
          // Stop likewise does nothing beyond the default kind's argument check.
          switch (kind) {
          case 0:
          case 1:
          case 2:
          break;
          default:
        Intrinsics.checkNotNullParameter(activity, "activity");
          break;
          }
      }

    /**
     * Builds the kind 2 callbacks. Because a WeakHashMap backs the set, an intent leaves it once
     * nothing else references it, not only when its activity finishes.
     */
    public LifecycleCallbacks() {
        kind = 2;
        target = Collections.newSetFromMap(new WeakHashMap<>());
    }

}
