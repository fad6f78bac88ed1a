/*
 * Tracks one subscription purchase from the Play Billing client, keeps it in a file, and checks
 * its state with the Play Developer API on a schedule. The constructor connects the client,
 * registers PurchaseCheckReceiver for the package's QSP action, and arms the alarm for the stored
 * purchase. scheduleRenewalCheck sets an RTC alarm that broadcasts that action. The receiver
 * enqueues QueryServerPurchaseWorker, which asks the server for the stored purchase's status and
 * records it in prefs as "sr", with the check time as "td". updateFromPurchases picks the newest
 * purchase, and savePurchase clears "sr" and "td" whenever the stored purchase changes, broadcasts
 * AFC and reschedules.
 */
package raldezo.iap;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.format.DateUtils;
import android.util.Base64;

import androidx.work.BackoffPolicy;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.h_2;

import tasks.PurchaseQueryTask;

import text.StringUtil;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import apierrors.ApiResponseException;
import apimodel.SubscriptionStatus;
import auth.ServiceCredential;
import billing.BillingConnectionListener;
import billinglog.BillingLogger;
import broadcast.ReceiverUtils;
import json.JsonParserFactory;
import listeners.PurchasesUpdatedHandler;
import publisher.PublisherApi;

import qt.door.R;

import common.StringCodec;

import store.Prefs;
import store.PurchaseFiles;
import store.PurchaseStore;

import analytics.Logger;

import support.BillingHandler;
import transport.NetTransport;
import work.WorkScheduler;
import workrequest.OneTimeRequest;
import workrequest.RequestConstraints;

public class BillingManager implements BillingHandler {
    public BillingClient billingClient;
    public final Context appContext;

    public BillingManager(Context context) {
        appContext = context;
        // The client is created before startConnection, which uses it, and before the receiver and
        // alarm, so a check that fires immediately finds the receiver registered.
        billingClient = new BillingClientImpl(null, true, 0, context, new PurchasesUpdatedHandler(this), 0);
        startConnection();
        context.registerReceiver(new PurchaseCheckReceiver(null), new IntentFilter(getActionName(context)));
        scheduleRenewalCheck(appContext, loadStoredPurchase(appContext));
    }

    public static class PurchaseCheckReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            WorkScheduler workManager = WorkScheduler.getInstance(context);
            // Removes any earlier check tagged "s" before adding this one, so repeated alarms do
            // not pile up queued checks.
            workManager.cancelAllByTag("s");
            OneTimeRequest.Builder request = new OneTimeRequest.Builder(QueryServerPurchaseWorker.class);
            RequestConstraints.Builder constraintsBuilder = new RequestConstraints.Builder();
            constraintsBuilder.networkType = NetworkType.CONNECTED;
            request.workSpec.constraints = new RequestConstraints(constraintsBuilder);
            // The check waits for a network connection, and retries back off linearly starting
            // from one minute.
            request = request.setBackoff(BackoffPolicy.LINEAR, 1, TimeUnit.MINUTES);
            request.tags.add("s");
            workManager.enqueue(request.build());
        }

        /**
         * The argument is ignored.
         */
        public PurchaseCheckReceiver(BillingConnectionListener receiver) {
        }
    }

    public static class QueryServerPurchaseWorker extends Worker {
        public QueryServerPurchaseWorker(Context context, WorkerParameters workerParams) {
            super(context, workerParams);
        }

        @Override
        public ListenableWorker.Result doWork() {
            Context context = this.getApplicationContext();
            Purchase purchase = loadStoredPurchase(context);
            // A purchase that is missing, not purchased, marked with status 1, or lacking a SKU or
            // token ends the worker without a server call.
            if (!isActive(context, purchase)) {
                return new ListenableWorker.Result.a_3();
            }

            SubscriptionStatus response = null;
            try {
                NetTransport transport = new NetTransport();
                JsonParserFactory jsonFactory = JsonParserFactory.InstanceHolder.INSTANCE;
                // Builds a service credential scoped to the Android Publisher API. The credential
                // uses an RSA key, Base64-decoded in PKCS#8 form after StringCodec.descramble, and
                // an account id from StringCodec.decode. The Get request then fetches the
                // subscription by package name, SKU and purchase token.
                PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(StringCodec.descramble("Jb0ZSZuFzIjv4SHnG5suUnkq69XSb9S/ju6ptYxU01Qmy2mIs0CAJXwueCF7jdWzjGB5NwJQMKdXi+8PbLNtNB1sTXHUCmuo5fyIGWUyADCLIDTPbqldesV5g6DDLKWIFRZKQsmebRmQvMIGsHWAXHlR82zsItkdOgeo5CeAcFFJADpCimlDZljr7q33HJyCOXTH1Ihbf5g7BdxaBbxfXI6uadzhOuO5XlkUjVD3rSI5xKIP4qqaYJp7ju/mYV9woFBEwEn2DsOdHG2uB/EyzGfJOHeZ642dNiLI5UxPTdN+Xh92hghq39nFfsJE773um4If+yvq+797w5eThIGn46t5OIWTZEf+uC4WBoqn31J6P0ClCr4Cb+Kquy/kfDVRG1vhnVv7QIvl22N9r09S8d/2uitA65eTJFEprprYTnr9l0Lu0a2dwsyNo5t7sftaf7NJ+Y6UGIcZemaw6GVtSMjPU1pMZrAnIppxDXqlgWNZdnCDYSHjxRMP0XgrPNb+Kbb88JCSqaA44GIT5WWpkfDUG9Ej05SV6UpFt2fNX5Q6TjiJMxSaiQprE5Bbpt8ashA9JCpq3CQ0Oay1UkTOxEFenvIfdr81yNgLn2k8DKsAdqVI6qIfSXoJiST0BmOoLBMKTFHULoDW/8gYO1sFE69hg3RsCVNwVJPm6UCpBqD0MfWUycZqD66TnWQtuOOsVKVQyegswru3/JJiDt6L4fqyo71239a3NtRSoH2lL2Rkv10SjfseYYlEHWInUDR435ODnOtkVyVDuICVLyAIs8rDGtF6C3weTGs9z6h9H2qRBKNn6VPa3iGZKaUIgVluBDv6AMFli21PmH1ZFb4i+bq8NxkYYUnwgkX6Gla6Y6dYZyYQVCAIaNIQ6AtdLj6+NqK0UPhvk1yGFGPZJ62zL38BiiGBqr2ev1eohifMrhDeTX5XA9iLLRTh0Elj5Pgc3FgZUaMU9AP5cFdqwKL/DU1MEmLS43+Sv/hGCoOFYrFFk8GEIl/xdui4oNKHqPEhvLeFZsuo7QDrOyQrI3ymu1CYy0fFjO0pSvjqryceA/8Z4P9ErlTgbzu8DtDKwLQvVz/qlvIHN2hPqVJbdKq755HuXI3i0uCtz5SxpbmCKisyuYC5IEbMhCNkhGgXrPRQEUUemc7a3s9iYBVWmOZyTGjzkVqNCq31MFkTkzxb+Xjee7TYunFeEhpeDEuvFZz7SZaPVu4d4EY767T7nZrTHYH3t1M4Q1j3+3kdXDJ5BoVylttHto2vU5UH7IoZq1yESm25Jg8IqjpKLN1rF5BosTFIBGjSQ0Xyl7t+hAmi8eGjl7Gdg4+r24RG9Zh0nZcaUThRp0BxoyhCbFFVMBG6g5P32T9NyECNW8vj4bHpbbuMi60oD241p6LOvEky1/X0qc7HBcSY/fe7tfIM1+zKOZnwIOYxTKLamvEatpGA3hn8f+DznKgn3hZKToeqP8JiUfwNAp3gfA8isEaAoj98swVUBLFSQ3PMRsABOtA2ndojq05pSq8cKw9k43G8zGGbeVi5SQ9IrATnPVV3/UV1tyMLpALbzyy9JdSOYLJYSEeRqD7PFspM1FvjtVicCcBDudPoYs5Lj5LTTeXD7TBvGAF=", 99), 0)));
                ServiceCredential.Builder credentialBuilder = new ServiceCredential.Builder();
                credentialBuilder.transport = transport;
                credentialBuilder.jsonFactory = jsonFactory;
                credentialBuilder.scopes = Collections.singleton("https://www.googleapis.com/auth/androidpublisher");
                credentialBuilder.accountId = StringCodec.decode("o0dn1bzEsmwLmwsEy99ur9yghaggpyukpghEgyygaaMsmiMl2bzvsnbmnndtfjMndi");
                credentialBuilder.privateKey = key;
                ServiceCredential credential = new ServiceCredential(credentialBuilder);
                PublisherApi.Builder builder = new PublisherApi.Builder(transport, jsonFactory, credential);
                builder.applicationName = context.getString(R.string.app_name);
                PublisherApi service = new PublisherApi(builder);
                PublisherApi.Purchases products = service.new Purchases();
                PublisherApi.Purchases.Subscriptions inAppPurchases = products.new Subscriptions();
                PublisherApi.Purchases.Subscriptions.Get publisher = inAppPurchases.new Get(purchase.c.optString("packageName"), purchase.getSku(), purchase.getPurchaseToken());
                response = publisher.execute();
            } catch (ApiResponseException e) {
                // HTTP 400 or 403 becomes a synthetic status 1 for this order. isActive then
                // treats the purchase as inactive, so scheduleRenewalCheck cancels further alarms.
                // Other failures leave response null.
                if (e.statusCode == 400 || e.statusCode == 403) {
                    response = new SubscriptionStatus();
                    response.setStatus(1);
                    response.setOrderId(purchase.getOrderId());
                } else {
                    Logger.logException(e);
                    e.printStackTrace();
                }
            } catch (Throwable t) {
                Logger.logException(t);
                t.printStackTrace();
            }

            // Nothing is stored when no status was obtained.
            if (response == null) {
                return new ListenableWorker.Result.b_2();
            }

            // The stored purchase is read again because it may have been replaced while the
            // request ran; a status for an older order is dropped.
            if (isSamePurchase(purchase, loadStoredPurchase(context))) {
                Integer status = response.getStatus();
                if (status != null) {
                    // td records the time of every check that returned a status;
                    // scheduleRenewalCheck compares it against the interval marks.
                    Prefs.putLong(context, "w8tyqcd0ztdjf2pbq2hwfx73zocl0uw3psetad6lzykmw4rjkb", "td", System.currentTimeMillis());
                    // Only a changed status is stored, broadcast as AFC and logged; an unchanged
                    // one just refreshes td and the alarm.
                    if (Prefs.get(context, "w8tyqcd0ztdjf2pbq2hwfx73zocl0uw3psetad6lzykmw4rjkb").getInt("sr", -1) != status.intValue()) {
                        Prefs.putInt(context, "w8tyqcd0ztdjf2pbq2hwfx73zocl0uw3psetad6lzykmw4rjkb", "sr", status);
                        ReceiverUtils.send(context, "raldezo.intent.action.AFC");
                        Logger.log(androidx.activity.c_2.a("s").append(status == 0 ? 1 : 0).toString());
                        Logger.logEvent(context, "s", "v", response.toString());
                    }
                    // Rescheduling happens only here, for a non-null status on the unchanged
                    // purchase. The synthetic status 1 cancels the alarm, and status 0 keeps it
                    // armed.
                    scheduleRenewalCheck(context, purchase);
                }
            }

            return new ListenableWorker.Result.c_2();
        }
    }

    /**
     * True only for a purchased stored purchase whose saved status is unknown (-1) or 0.
     */
    public boolean needsServerCheck(Context context) {
        Purchase purchase = loadStoredPurchase(context);
        boolean result = isPurchased(purchase);
        if (result) {
            int status = Prefs.get(context, "w8tyqcd0ztdjf2pbq2hwfx73zocl0uw3psetad6lzykmw4rjkb").getInt("sr", -1);
            result = status == -1 || status == 0;
        }
        return result;
    }

    @SuppressWarnings("deprecation")
    public final void updateFromPurchases(List<Purchase> purchases) {
        Purchase newPurchase = null;
        if (purchases != null) {
            for (Purchase iter : purchases) {
                // Only SKU "w2z1w" counts, and the latest purchase time wins; on equal times the
                // first one is kept. A null list or no match leaves newPurchase null, which clears
                // the stored purchase below.
                if ("w2z1w".equals(iter.getSku()) && (newPurchase == null || newPurchase.getPurchaseTime() < iter.getPurchaseTime())) {
                    newPurchase = iter;
                }
            }
        }

        Purchase storedPurchase = loadStoredPurchase(appContext);
        // The purchase is saved only when the SKU or order ID differs or the purchased flag flips.
        // savePurchase wipes sr and td, so saving an identical purchase would throw away a known
        // server status.
        if (!isSamePurchase(storedPurchase, newPurchase) || isPurchased(storedPurchase) != isPurchased(newPurchase)) {
            savePurchase(newPurchase);
        }
    }

    /**
     * The alarm intent and the receiver's filter both use this action, so they must stay equal.
     */
    public static String getActionName(Context context) {
        return context.getPackageName() + ".action.QSP";
    }

    // Checks at growing intervals after the purchase, then once a week
    public static void scheduleRenewalCheck(Context context, Purchase purchase) {
        if (isActive(context, purchase)) {
            // Steps are measured from the purchase time. If now is past the previous step's mark
            // and no check has run since that mark, the alarm is set for now. Otherwise it is set
            // for the next mark. For example, at base + 90 min, step 2 (2 h) is the first mark not
            // yet passed. If last < base + 1 h, the alarm fires now; otherwise it fires at base +
            // 2 h.
            final long[] interval = {
                    DateUtils.MINUTE_IN_MILLIS * 30, DateUtils.HOUR_IN_MILLIS * 1, DateUtils.HOUR_IN_MILLIS * 2,
                    DateUtils.DAY_IN_MILLIS * 1, DateUtils.DAY_IN_MILLIS * 2, DateUtils.WEEK_IN_MILLIS * 1
            };
            long base = purchase.getPurchaseTime();
            long now = System.currentTimeMillis();
            long last = Prefs.get(context, "w8tyqcd0ztdjf2pbq2hwfx73zocl0uw3psetad6lzykmw4rjkb").getLong("td", -1);
            int i = 0;
            long alarmTime = now;
            while (i < interval.length) {
                if (now <= base + interval[i]) {
                    int j = i - 1;
                    alarmTime = j >= 0 && last < base + interval[j] ? now : base + interval[i];
                    break;
                }
                ++i;
            }
            // After the last step, checks fall on weekly marks. With now = base + 17 days, periods
            // = 2 and the current mark is base + 14 days. A check at base + 15 days sets the alarm
            // to base + 21 days; no check since the mark leaves alarmTime at now.
            if (i >= interval.length) {
                long period = interval[interval.length - 1];
                long periods = (now - base) / period;
                if (last >= base + periods * period) {
                    alarmTime = base + (periods + 1) * period;
                }
            }

            AlarmManager alarmManger = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // Set and cancel use the same request code and action intent, so each call replaces or
            // cancels the same alarm. RTC does not wake a sleeping device.
            alarmManger.set(AlarmManager.RTC, alarmTime, PendingIntent.getBroadcast(context, 1, new Intent(getActionName(context)), 0));
        } else {
            AlarmManager alarmManger = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManger.cancel(PendingIntent.getBroadcast(context, 1, new Intent(getActionName(context)), 0));
        }
    }

    public final void startConnection() {
        PurchaseQueryTask afterConnected = new PurchaseQueryTask(this);
        // A ready client runs the purchase query at once. Otherwise the service is bound, and
        // listener receives a result unless the bind is started successfully.
        if (billingClient.isReady()) {
            afterConnected.run();
        } else {
            BillingConnectionListener listener = new BillingConnectionListener(this, afterConnected);
            BillingClientImpl client = (BillingClientImpl) billingClient;
            BillingResult result;
            // The branches follow the log messages: a client already connected, one already
            // connecting, one closed for good, or a fresh setup.
            if (client.isReady()) {
                BillingLogger.verbose("BillingClient", "Service connection is valid. No need to re-initialize.");
                result = h_2.f;
            } else {
                int state = client.a;
                if (state == 1) {
                    BillingLogger.warn("BillingClient", "Client is already in the process of connecting to billing service.");
                    result = h_2.c;
                } else if (state == 3) {
                    BillingLogger.warn("BillingClient",
                            "Client was already closed and can't be reused. Please create another instance.");
                    result = h_2.g;
                } else {
                    client.a = 1;
                    client.d.h();
                    BillingLogger.verbose("BillingClient", "Starting in-app billing setup.");
                    client.g = client.new a_2(listener, null);
                    Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                    intent.setPackage("com.android.vending");
                    List<ResolveInfo> services = client.e.getPackageManager().queryIntentServices(intent, 0);
                    if (services != null && !services.isEmpty()) {
                        ServiceInfo serviceInfo = services.get(0).serviceInfo;
                        if (serviceInfo != null) {
                            String packageName = serviceInfo.packageName;
                            String className = serviceInfo.name;
                            String message;
                            if ("com.android.vending".equals(packageName) && className != null) {
                                ComponentName component = new ComponentName(packageName, className);
                                Intent bindIntent = new Intent(intent);
                                bindIntent.setComponent(component);
                                bindIntent.putExtra("playBillingLibraryVersion", client.b);
                                // On a successful bind the method returns without calling the
                                // listener here; the listener was passed to the connection object
                                // created above.
                                if (client.e.bindService(bindIntent, client.g, Context.BIND_AUTO_CREATE)) {
                                    BillingLogger.verbose("BillingClient", "Service was bonded successfully.");
                                    return;
                                }
                                message = "Connection to Billing service is blocked.";
                            } else {
                                message = "The device doesn't have valid Play Store.";
                            }
                            BillingLogger.warn("BillingClient", message);
                        }
                    }
                    // Every path that fails to bind resets the state, so a later startConnection
                    // can try again, and then reports the unavailable result.
                    client.a = 0;
                    BillingLogger.verbose("BillingClient", "Billing service unavailable on device.");
                    result = h_2.b;
                }
            }
            listener.onBillingSetupFinished(result);
        }
    }

    /**
     * Two nulls match and a single null does not; otherwise only the SKU and order ID are
     * compared, so a change in state or token alone does not count.
     */
    public static boolean isSamePurchase(Purchase purchase1, Purchase purchase2) {
        if (purchase1 == null && purchase2 == null) {
            return true;
        }
        if (purchase1 == null || purchase2 == null) {
            return false;
        }
        if (!purchase1.getSku().equals(purchase2.getSku())
                || !purchase1.getOrderId().equals(purchase2.getOrderId())) {
            return false;
        }
        return true;
    }

    public static boolean isPurchased(Purchase purchase) {
        if (purchase == null) {
            return false;
        }
        // A missing purchaseState defaults to 1 and counts as purchased; only the value 4 counts
        // as not purchased.
        return purchase.c.optInt("purchaseState", 1) != 4;
    }

    public static boolean isActive(Context context, Purchase purchase) {
        // Short-circuit order matters: isPurchased rules out null before getSku and
        // getPurchaseToken are called.
        return isPurchased(purchase)
                && Prefs.get(context, "w8tyqcd0ztdjf2pbq2hwfx73zocl0uw3psetad6lzykmw4rjkb").getInt("sr", -1) != 1
                && !purchase.getSku().isEmpty()
                && !purchase.getPurchaseToken().isEmpty();
    }

    public static Purchase loadStoredPurchase(Context context) {
        try {
            // The file holds encoded JSON. Any read or decode exception is logged and treated as
            // no stored purchase.
            String json = PurchaseStore.readString(PurchaseFiles.getFile(context, "uahh3crdzb9w4u57zl3mtceboaybfsjsbb5smsjvenkfw4g6tf"));
            if (json != null) {
                return new Purchase(StringCodec.decode(json), null);
            }
        } catch (Exception e) {
            Logger.logException(e);
            e.printStackTrace();
        }
        return null;
    }

    public final void savePurchase(Purchase purchase) {
        // Dropping sr and td first means a changed purchase starts unchecked, so needsServerCheck
        // returns true for it if it is purchased.
        Prefs.remove(appContext, "w8tyqcd0ztdjf2pbq2hwfx73zocl0uw3psetad6lzykmw4rjkb", "sr", "td");

        if (purchase != null) {
            // The purchase JSON is encoded before it is written. A write failure is only printed,
            // and the broadcast and rescheduling below still run.
            String json = StringCodec.encode(purchase.a, "m87tlr9xpuy6njegai14o3b0qvw5khcsd2fzPNRSLHI:{@UDVO\"T.WJ}X_ABKF[C,EG]QYZ-Migyj0zq5wt4kf6blmsr9dhepovcu13n27ax8}BZSXNGTJL{PIHV@MD]Y_F[RUOC-A.QW:,KE\"", true);
            Context context = appContext;
            try {
                File file = PurchaseFiles.getFile(context, "uahh3crdzb9w4u57zl3mtceboaybfsjsbb5smsjvenkfw4g6tf");
                PurchaseStore.writeBytes(json.getBytes(StandardCharsets.UTF_8), file, true, false);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            File file = PurchaseFiles.getFile(appContext, "uahh3crdzb9w4u57zl3mtceboaybfsjsbb5smsjvenkfw4g6tf");
            // A null purchase deletes the stored file.
            if (file != null) {
                file.delete();
            }
        }

        ReceiverUtils.send(appContext, "raldezo.intent.action.AFC");
        Logger.log(androidx.activity.c_2.a("c").append(isPurchased(purchase) ? 1 : 0).toString());
        if (purchase != null) {
            String token = purchase.getOrderId();
            // Order IDs starting with "GPA" are used as the user identifier as they are; others
            // get the "XXX." prefix.
            Logger.setUserIdentifier(token.startsWith("GPA") ? token : StringUtil.concat("XXX.", token));
            Logger.logEvent(appContext, "c", "v", purchase.a);
        }

        // An active purchase arms the next check, and anything else cancels the alarm.
        scheduleRenewalCheck(appContext, purchase);
    }
}
