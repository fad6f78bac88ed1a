// Stand-in for Firebase Messaging's MessagingAnalytics: logs a notification event to analytics.
package com.google.firebase.messaging;

import android.os.Bundle;
import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.connector.AnalyticsConnector;

public class MessagingAnalytics {
    public static void logToScion(String event, Bundle extras) {
        AnalyticsConnector analytics = FirebaseApp.getInstance().get(AnalyticsConnector.class);
        if (analytics == null) {
            Log.w("FirebaseMessaging", "Unable to log event: analytics library is missing");
            return;
        }
        analytics.logEvent("fcm", event, new Bundle(extras));
    }
}
