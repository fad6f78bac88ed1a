package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.google.android.gms.internal.measurement.AppUtils;

/**
 * Page clients; kind picks the behaviour. Kind 3 keeps the web page's links in the page; kind 2
 * opens the FAQ's app:// links: ai App info, st Settings, do Developer options, na notification
 * settings.
 */
public final class LinkWebViewClient extends WebViewClient {
    public final int kind;
    public final Fragment fragment;

    public LinkWebViewClient(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (kind != 2 || !url.startsWith("app://")) {
            return false;
        }
        Context context = view.getContext();
        switch (url.substring(6)) {
            case "ai":
                AppUtils.openAppDetails(context);
                break;
            case "st":
                AppUtils.tryStartActivity(context, new Intent(Settings.ACTION_SETTINGS));
                break;
            case "do":
                AppUtils.tryStartActivity(context, new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS));
                break;
            case "na":
                AppUtils.tryStartActivity(context, new Intent(Settings.ACTION_NOTIFICATION_SETTINGS));
                break;
            default:
                break;
        }
        return true;
    }
}
