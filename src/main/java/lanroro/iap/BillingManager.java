/*
 * Tracks whether the app's no-ads in-app purchase is owned and still valid. It asks the Play
 * Billing client for owned purchases, keeps the newest no-ads purchase in a private cache file,
 * and confirms it with the Google Play Developer API so that an order the server reports as
 * canceled stops counting as paid. Queries go through run(), which binds the billing service first
 * when needed, and results reach onCachePurchases and then writeCachePurchase. After each cache
 * write and each server answer, a one-shot alarm is set or cancelled so that server checks follow
 * a growing schedule; QueryServerPurchaseWorker performs one check. isPaidVersion combines the
 * cache file with the server state kept in an MMKV store, and recycle releases the receiver, the
 * alarm and the connection.
 */
package lanroro.iap;

import a3.b_2;
import a3.d_2;
import a3.g_2;
import a3.h_2;
import a3.i_2;
import a3.j_2;
import a3.k_2;

import a7.v_2;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Keep;
import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.m_2;
import androidx.work.n_2;
import androidx.work.o_2;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzu;
import com.google.api.services.androidpublisher.model.ProductPurchase;
import com.tencent.mmkv.MMKV;

import g6.d1_2;

import h9.s_2;

import j5.c_2;

import j9.e_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;

import k.f_2;

import qt.door.R;

import r2.l_2;

@Keep
public class BillingManager implements e_2 {
    /**
     * Registered in the constructor for the alarm's action and unregistered in recycle, so each
     * instance needs exactly one recycle call.
     */
    private final BroadcastReceiver mActionReceiver;
    private final Context mContext;
    /**
     * Set to null by recycle once the connection is ended; run and queryCachePurchaseNow cast it
     * to b_2.
     */
    private a3.a_2 mBillingClient;

    public BillingManager(Context context) {
        mContext = context;
        m9.a_2 listener = new m9.a_2(this);

        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }

        mBillingClient = new b_2(context, listener, true);

        // run() connects the client first when it is not ready, so this query may complete
        // asynchronously.
        queryCachePurchase();
        mActionReceiver = new a_2();
        context.registerReceiver(mActionReceiver, new IntentFilter(getActionQueryServer(context)));
        // Arms or cancels the server-check alarm from the purchase already cached, before any
        // fresh query has answered.
        startServerAlarm(context, readCachePurchase(context));
    }

    private static final String FILE_CACHE_PURCHASE = "uahh3crdzb9w4u57zl3mtceboaybfsjsbb5smsjvenkfw4g6tf";
    private static final String MMKV_ID = "w8tyqcd0ztdjf2pbq2hwfx73zocl0uw3psetad6lzykmw4rjkb";
    private static final String PREF_KEY_SERVER = "sr";
    private static final String PREF_KEY_SERVER_DONE_TIME = "td";
    private static final String PREF_KEY_FAKE_PURCHASES = "pf";
    private static final String PRODUCT_ID_NO_ADS = "w2z1w";
    /**
     * Server states kept under PREF_KEY_SERVER: 0 purchased, 1 canceled, and SEVER_NULL when
     * nothing is stored. They are compared directly with the state returned by
     * ProductPurchase.g().
     */
    private static final int SEVER_CANCELED = 1;
    private static final int SEVER_NULL = -1;
    private static final int SEVER_PURCHASED = 0;

    /**
     * A server check is worthwhile only for a non-pending no-ads purchase that has a token and has
     * not already been marked canceled. A canceled state therefore ends all further checks until
     * writeCachePurchase clears it.
     */
    private static boolean canQueryServerPurchase(Purchase purchase) {
        if (isPurchased(purchase)) {
            int sever = f_2.n(SEVER_NULL, MMKV_ID, PREF_KEY_SERVER);
            // The token is read from "token", falling back to "purchaseToken", matching the lookup
            // in queryServerPurchase.
            return ((sever != SEVER_CANCELED) && purchase.a().contains(PRODUCT_ID_NO_ADS) && (!purchase.c.optString("token", purchase.c.optString("purchaseToken")).isEmpty()));
        } else {
            return false;
        }
    }

    /**
     * Returns the no-ads purchase with the largest purchaseTime, or null for a null list or no
     * match. Because the comparison is strict, the earlier entry in the list wins a tie.
     */
    private static Purchase getNoAdsPurchase(List<Purchase> purchases) {
        Purchase r = null;
        if (purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.a().contains(PRODUCT_ID_NO_ADS)) {
                    if (r == null || r.c.optLong("purchaseTime") < purchase.c.optLong("purchaseTime")) {
                        r = purchase;
                    }
                }
            }
        }
        return r;
    }

    /**
     * A purchase counts as paid when it is cached and not pending, is absent from the fake-order
     * list, and has a server state that is unknown or purchased. A fresh purchase is therefore
     * ad-free before its first server check.
     */
    public static boolean isPaidVersion(Context context) {
        Purchase purchase = readCachePurchase(context);
        if (!isPurchased(purchase))
            return false;

        if (isFakePurchase(purchase.c.optString("orderId")))
            return false;

        return isPurchasedByServer();
    }

    private static boolean isPurchased(Purchase purchase) {
        return (purchase != null) && (purchase.c.optInt("purchaseState", 1) != 4); // 4 = pending
    }

    /**
     * Two nulls count as the same purchase; otherwise identity is decided by orderId alone, so a
     * state change on the same order is not detected here.
     */
    private static boolean isSamePurchase(Purchase first, Purchase second) {
        if ((first == null) && (second == null))
            return true;
        else if ((first == null) || (second == null))
            return false;
        else
            return first.c.optString("orderId").equals(second.c.optString("orderId"));
    }

    private void onInitResult(d_2 result, List<Purchase> list) {
        if (result.a == 0) {
            queryCachePurchase();
        }
    }

    private void onQueryCachePurchasesResult(d_2 result, List<Purchase> list) {
        if (result.a == 0) {
            onCachePurchases(list);
        }
    }

    private void queryCachePurchase() {
        run(this::queryCachePurchaseNow);
    }

    /**
     * When the query is accepted, the listener receives the result later and this method returns.
     * In every other case a failure result is passed straight to onQueryCachePurchasesResult.
     * Exceptions are only printed.
     */
    private void queryCachePurchaseNow() {
        try {
            a3.a_2 client = mBillingClient;
            m9.a_2 listener = new m9.a_2(this);
            b_2 billingClient = (b_2) client;
            d_2 result;
            // A client that is not connected skips the query and yields i_2.g.
            if (!billingClient.a()) {
                result = i_2.g;
            } else if (TextUtils.isEmpty("inapp")) {
                zzb.zzj("BillingClient", "Please provide a valid product type.");
                result = i_2.d;
            } else if (billingClient.d(
                    new g_2(
                            billingClient,
                            "inapp",
                            listener),
                    new androidx.activity.g_2(
                            listener,
                            9),
                    billingClient.b()) != null) {
                // A non-null return from d means the query was scheduled, so the listener will
                // deliver the result.
                return;
            } else {
                // Client state 0 or 3 yields i_2.g; any other state yields i_2.e.
                result = (billingClient.a == 0 || billingClient.a == 3) ? i_2.g : i_2.e;
            }
            onQueryCachePurchasesResult(result, zzu.zzk());
        } catch (Exception x) {
            x.printStackTrace();
        }
    }

    private static void onServerPurchase(Context context, Purchase purchase, ProductPurchase serverPurchase) {
        // Drops a stale answer when the cached purchase was replaced while the network call was
        // running.
        if (!isSamePurchase(purchase, readCachePurchase(context))) {
            return;
        }
        Integer state = serverPurchase.g();
        if (state == null) {
            return;
        }

        // The current time is stored as the last server check. Like every MMKV write here, it is
        // skipped when f_2.a is set.
        long time = System.currentTimeMillis();
        if (!f_2.a) {
            MMKV.l(MMKV_ID).g(time);
        }
        // Only a change of state is stored, broadcast and logged; an unchanged answer just
        // reschedules the alarm.
        if (f_2.n(SEVER_NULL, MMKV_ID, PREF_KEY_SERVER) != state) {
            int stateValue = state;
            if (!f_2.a) {
                MMKV.l(MMKV_ID).f(stateValue, PREF_KEY_SERVER);
            }

            Intent intent = new Intent("raldezo.intent.action.ATVUD");
            l1.b_2.a(context).c(intent);

            d1_2.w(
                    "s" + ((state == SEVER_PURCHASED) ? 1 : 0));
            v_2 event = new v_2(0);
            d1_2.i(context,
                    "i", serverPurchase.f(),
                    "j", serverPurchase.toString(),
                    "s", "s");
            d1_2.j(event);
        }
        // Reschedules the alarm. If the new state is canceled, canQueryServerPurchase fails and
        // the alarm is cancelled instead.
        startServerAlarm(context, purchase);
    }

    /**
     * Runs a synchronous Android Publisher purchases.products.get call, so it must run off the
     * main thread, as it does in the worker. It returns the server record, a synthetic canceled
     * record, or null on any other failure.
     */
    private static ProductPurchase queryServerPurchase(Context context, Purchase purchase) {
        try {
            g5.d_2 httpTransport = new g5.d_2();
            c_2 jsonFactory = j5.b_2.a;
            b5.a_2 builder = new b5.a_2();
            builder.b = httpTransport;
            builder.c = jsonFactory;

            builder.g = Collections.singleton(
                    "https://www.googleapis.com/auth/androidpublisher");

            builder.f = r2.f_2.H("o0dn1bzEsmwLmwsEy99ur9yghaggpyukpghEgyygaaMsmiMl2bzvsnbmnndtfjMndi",
                    "igyj0zq5wt4kf6blmsr9dhepovcu13n27ax8}BZSXNGTJL{PIHV@MD]Y_F[RUOC-A.QW:,KE\"",
                    "m87tlr9xpuy6njegai14o3b0qvw5khcsd2fzPNRSLHI:{@UDVO\"T.WJ}X_ABKF[C,EG]QYZ-M");

            KeyFactory keyFac = KeyFactory.getInstance("RSA");
            // The service-account private key is RSA in PKCS#8 form, decoded from the Base64
            // string returned by r2.f_2.W().
            byte[] keyBytes = decodeBase64(r2.f_2.W());
            builder.h = keyFac.generatePrivate(new PKCS8EncodedKeySpec(keyBytes));
            b5.b_2 cred = new b5.b_2(builder);

            p5.a_2 publisherBuilder = new p5.a_2(
                    httpTransport,
                    jsonFactory,
                    cred);
            publisherBuilder.f = context.getString(R.string.app_name);
            p5.c_2 pub = new p5.c_2(publisherBuilder);
            x3.b_2 purchases = new x3.b_2(pub, 15);
            x3.b_2 products = new x3.b_2(purchases, 14);

            // The request is keyed by the package name and purchase token stored in the cached
            // purchase JSON.
            String packageName = purchase.c.optString("packageName");
            String token = purchase.c.optString("token", purchase.c.optString("purchaseToken"));
            d5.d_2 request = new p5.b_2(
                    products,
                    packageName,
                    token);

            p5.c_2 product = (p5.c_2) ((x3.b_2) products.t).t;
            product.getClass();
            ProductPurchase productPurchase = (ProductPurchase) request.d();
            return productPurchase;

        } catch (c5.b_2 error) {
            int code = error.s;
            // HTTP 400 or 403 is treated as a canceled order: a record with state 1 and the cached
            // orderId is returned, so onServerPurchase stores canceled and later checks stop.
            if (code == 400 || code == 403) {
                ProductPurchase canceled = new ProductPurchase();
                canceled.i(1);
                canceled.h(purchase.c.optString("orderId"));
                return canceled;
            }
            d1_2.w(error);

        } catch (Throwable e) {
            d1_2.w(e);
        }
        // Null makes the worker return its m_2 result instead of storing anything.
        return null;
    }

    /**
     * Reads back what writeCachePurchase stored, reversing the transform with r2.f_2.p and
     * rebuilding the Purchase with an empty signature. Any read or parse error yields null, which
     * callers treat as not purchased.
     */
    private static Purchase readCachePurchase(Context context) {
        try {
            String product;
            File file = d1_2.k(context.getFilesDir(), FILE_CACHE_PURCHASE);
            if (file != null && file.exists()) {
                product = d1_2.C(new FileInputStream(file));
            } else {
                product = null;
            }
            if (product != null) {
                return new Purchase(r2.f_2.p(product), "");
            }
        } catch (Exception x) {
            x.printStackTrace();
        }
        return null;
    }

    /**
     * Runs the task at once when the client is connected. Otherwise it starts the connection, and
     * the result goes to the r2.e_2 callback, which also holds the task.
     */
    private void run(Runnable runnable) {
        a3.a_2 client = mBillingClient;
        if (client.a()) {
            runnable.run();
        } else {
            client = mBillingClient;
            r2.e_2 callback = new r2.e_2(
                    this,
                    runnable,
                    18);
            b_2 billingClient = (b_2) client;
            d_2 result;
            if (billingClient.a()) {
                result = i_2.f;
                zzb.zzi("BillingClient", "Service connection is valid. No need to re-initialize.");
            } else if (billingClient.a == 1) {
                // Client state 1 means a connection is in progress, so a second bind is not
                // started.
                result = i_2.c;
                zzb.zzj("BillingClient", "Client is already in the process of connecting to billing service.");
            } else if (billingClient.a == 3) {
                result = i_2.g;
                zzb.zzj("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
            } else {
                // The state is set to connecting before binding so that concurrent calls take the
                // branch above.
                billingClient.a = 1;
                l_2 receiverManager = billingClient.d;
                k_2 receiver = (k_2) receiverManager.t;
                Context context = (Context) receiverManager.s;
                IntentFilter intentFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                intentFilter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
                // receiver.b makes sure the purchase-update receiver is registered only once per
                // client.
                if (!receiver.b) {
                    int i = Build.VERSION.SDK_INT;
                    l_2 receiverHolder = receiver.c;
                    // From API 33, registration goes through j_2.r instead of the plain
                    // registerReceiver call.
                    if (i >= 33) {
                        j_2.r(context, (k_2) receiverHolder.t, intentFilter);
                    } else {
                        context.registerReceiver((k_2) receiverHolder.t, intentFilter);
                    }
                    receiver.b = true;
                }
                zzb.zzi("BillingClient", "Starting in-app billing setup.");
                billingClient.g = new h_2(billingClient, callback);
                Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                intent.setPackage("com.android.vending");
                List<ResolveInfo> services = billingClient.e.getPackageManager().queryIntentServices(intent, 0);
                if (services != null && !services.isEmpty()) {
                    ServiceInfo serviceInfo = services.get(0).serviceInfo;
                    if (serviceInfo != null) {
                        String str = serviceInfo.packageName;
                        String str2 = serviceInfo.name;
                        // The bind is made only when the resolved service belongs to the Play
                        // Store package.
                        if ("com.android.vending".equals(str) && str2 != null) {
                            ComponentName componentName = new ComponentName(str, str2);
                            Intent intent2 = new Intent(intent);
                            intent2.setComponent(componentName);
                            intent2.putExtra("playBillingLibraryVersion", billingClient.b);
                            // Flag 1 is Context.BIND_AUTO_CREATE. On success, the h_2 connection
                            // reports to the callback later, so nothing is delivered here.
                            if (billingClient.e.bindService(intent2, billingClient.g, 1)) {
                                zzb.zzi("BillingClient", "Service was bonded successfully.");
                                return;
                            }
                            zzb.zzj("BillingClient", "Connection to Billing service is blocked.");
                        } else {
                            zzb.zzj("BillingClient", "The device doesn't have valid Play Store.");
                        }
                    }
                }
                // Every failure path resets the state to 0, so a later call can try to connect
                // again.
                billingClient.a = 0;
                zzb.zzi("BillingClient", "Billing service unavailable on device.");
                result = i_2.b;
            }
            callback.l(result);
        }
    }

    /**
     * RTC does not wake the device. Because broadcast() always builds the same PendingIntent, each
     * call replaces the previous alarm.
     */
    private static void startServerAlarm(Context context, long purchaseTime) {
        alarmManager(context).set(AlarmManager.RTC, purchaseTime, broadcast(context));
    }

    private void writeCachePurchase(Purchase purchase) {
        String[] arr = new String[]{PREF_KEY_SERVER, PREF_KEY_SERVER_DONE_TIME};
        if (!f_2.a) {
            // Clearing the stored server state and check time makes the newly cached purchase
            // start as unknown, which isPaidVersion counts as paid until the server answers.
            MMKV.l(MMKV_ID).removeValuesForKeys(arr);
        }

        Context context = mContext;

        if (purchase != null) {
            // The original purchase JSON is stored after transformation by r2.f_2.H;
            // readCachePurchase reverses it.
            String r = r2.f_2.H(purchase.a,
                    "m87tlr9xpuy6njegai14o3b0qvw5khcsd2fzPNRSLHI:{@UDVO\"T.WJ}X_ABKF[C,EG]QYZ-M",
                    "igyj0zq5wt4kf6blmsr9dhepovcu13n27ax8}BZSXNGTJL{PIHV@MD]Y_F[RUOC-A.QW:,KE\"");
            try {
                File file = d1_2.k(context.getFilesDir(), FILE_CACHE_PURCHASE);
                d1_2.Q(r.getBytes(StandardCharsets.UTF_8), file, false);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // A null purchase deletes the cache, so readCachePurchase returns null afterwards.
            File file = d1_2.k(context.getFilesDir(), FILE_CACHE_PURCHASE);
            if (file != null) {
                file.delete();
            }
        }
        Intent intent = new Intent("raldezo.intent.action.ATVUD");
        l1.b_2.a(mContext).c(intent);
        d1_2.w("c" + (isPurchased(purchase) ? 1 : 0));
        if (purchase != null) {
            v_2 event = new v_2(0);
            d1_2.i(mContext, "i", purchase.c.optString("orderId"), "j", purchase.a, "s", "c");
            d1_2.j(event);
        }
        // Arms the alarm for the new purchase, or cancels it when the purchase is null or cannot
        // be checked.
        startServerAlarm(mContext, purchase);
    }

    /**
     * The billing connection is ended only when it is connected; otherwise mBillingClient is kept.
     * Afterwards the client is in state 3, which run() reports as closed.
     */
    public void recycle() {
        mContext.unregisterReceiver(mActionReceiver);
        stopServerAlarm(mContext);
        a3.a_2 client = mBillingClient;
        if (client != null && client.a()) {
            b_2 billingClient = (b_2) mBillingClient;
            try {
                billingClient.d.j();
                if (billingClient.g != null) {
                    h_2 service = billingClient.g;
                    synchronized (service.a) {
                        service.c = null;
                        service.b = true;
                    }
                }
                if (billingClient.g != null && billingClient.f != null) {
                    zzb.zzi("BillingClient", "Unbinding from service.");
                    billingClient.e.unbindService(billingClient.g);
                    billingClient.g = null;
                }
                billingClient.f = null;
                ExecutorService executor = billingClient.m;
                if (executor != null) {
                    executor.shutdownNow();
                    billingClient.m = null;
                }
            } catch (Exception e) {
                zzb.zzk("BillingClient", "There was an exception while ending connection!", e);
            } finally {
                // State 3 is set even if teardown throws.
                billingClient.a = 3;
            }
            mBillingClient = null;
        }
    }

    private static void startServerAlarm(Context context, Purchase purchase) {
        if (canQueryServerPurchase(purchase)) {
            startServerAlarm(context, getNextServerTime(purchase.c.optLong("purchaseTime"),
                    f_2.a ? -1 : MMKV.l(MMKV_ID).c()));
        } else {
            stopServerAlarm(context);
        }
    }

    private static void stopServerAlarm(Context context) {
        alarmManager(context).cancel(broadcast(context));
    }

    private static AlarmManager alarmManager(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    private static PendingIntent broadcast(Context context) {
        // Request code 1 and the fixed action make this PendingIntent identical on every call.
        // 67108864 is PendingIntent.FLAG_IMMUTABLE, applied from API 23.
        return PendingIntent.getBroadcast(context, 1, new Intent(getActionQueryServer(context)), Build.VERSION.SDK_INT >= 23 ? 67108864 : 0);
    }

    private static byte[] decodeBase64(String str) {
        return Base64.decode(str, 0);
    }

    private static String getActionQueryServer(Context context) {
        return context.getPackageName() + ".action.QSP";
    }

    // Picks the next check time on a growing schedule counted from the purchase time
    private static long getNextServerTime(long purchaseTime, long lastServerTime) {
        // Check milestones measured from purchaseTime. After the last one, checks repeat weekly.
        long[] next = {
                1000 * 60 * 30, // 30 minutes
                1000 * 60 * 60, // 1 hour
                1000 * 60 * 60 * 2, // 2 hours
                1000 * 60 * 60 * 24, // 1 day
                1000 * 60 * 60 * 24 * 2, // 2 days
                1000 * 60 * 60 * 24 * 7 // 1 week
        };
        long time = System.currentTimeMillis();
        for (int i = 0; i < next.length; i++) {
            if (time <= purchaseTime + next[i]) {
                // Example with a purchase at 0 and the time now at 45 min: the first window found
                // is 60 min, i becomes 0, and if the last check is before 30 min the result is
                // now; otherwise it is 60 min. When now falls within the first 30 min, i becomes
                // -1 and the result is 30 min.
                if (--i >= 0 && (lastServerTime < purchaseTime + next[i])) {
                    return time;
                } else {
                    return purchaseTime + next[i + 1];
                }
            }
        }
        long lastNext = next[next.length - 1];
        // Example ten days after purchase: until is 1, so the result is now if the last check is
        // before day 7, and day 14 otherwise.
        long until = (time - purchaseTime) / lastNext;
        if (lastServerTime < purchaseTime + (until * lastNext)) {
            return time;
        } else {
            return purchaseTime + ((until + 1) * lastNext);
        }
    }

    private static boolean isFakePurchase(String orderId) {
        // The fake-order list is a semicolon-separated string under key "pf", with an empty
        // default.
        String str = s_2.y(PREF_KEY_FAKE_PURCHASES, "");
        return Arrays.asList(str.split(";")).contains(orderId);
    }

    private static boolean isPurchasedByServer() {
        // Unknown (SEVER_NULL) counts as purchased, so only a stored canceled state makes this
        // false.
        int q = f_2.n(SEVER_NULL, MMKV_ID, PREF_KEY_SERVER);
        return ((q == SEVER_NULL) || (q == SEVER_PURCHASED));
    }

    @Override
    public boolean isAdFree(Context context) {
        return isPaidVersion(context);
    }

    public final void onCachePurchases(List<Purchase> purchases) {
        Purchase noAdsPurchase = getNoAdsPurchase(purchases);
        Purchase cachedPurchase = readCachePurchase(mContext);
        // The cache is rewritten when the order changes or when the same order moves between
        // pending and purchased, because isSamePurchase compares only orderId.
        if (!isSamePurchase(cachedPurchase, noAdsPurchase) || (isPurchased(cachedPurchase) != isPurchased(noAdsPurchase))) {
            writeCachePurchase(noAdsPurchase);
        }
    }

    @Override
    public void refresh() {
        queryCachePurchase();
    }

    public static class QueryServerPurchaseWorker extends Worker {
        public QueryServerPurchaseWorker(Context context, WorkerParameters workerParams) {
            super(context, workerParams);
        }

        @Override
        public final o_2 doWork() {
            Context context = getApplicationContext();
            Purchase purchase = readCachePurchase(context);
            // An ineligible purchase (missing, pending, canceled or without a token) ends the work
            // with an l_2 result and no network call.
            if (!canQueryServerPurchase(purchase)) {
                return new androidx.work.l_2();
            }
            ProductPurchase serverPurchase = queryServerPurchase(context, purchase);
            if (serverPurchase == null) {
                return new m_2();
            }
            // Stores the server answer, which also reschedules the alarm, then returns n_2
            // carrying androidx.work.g_2.c.
            onServerPurchase(context, purchase, serverPurchase);
            return new n_2(androidx.work.g_2.c);
        }
    }
}
