package com.google.android.gms.internal.ads;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import raldezo.ui.WebViewFragment;

/**
 * The web page's progress: the bar shows while the page loads.
 */
public final class ProgressChromeClient extends WebChromeClient {
    public final WebViewFragment fragment;

    public ProgressChromeClient(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        fragment.progressBar.setProgress(progress);
        fragment.progressBar.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
    }
}
