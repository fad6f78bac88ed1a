package raldezo.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import ads.list.Publisher;
import app.ui.UiHelper;

import com.google.android.gms.internal.ads.LinkWebViewClient;
import com.google.android.gms.internal.ads.ProgressChromeClient;
import com.google.android.gms.internal.measurement.MiscUtils;

import androidx.fragment.app.Fragment;

import qt.door.R;

public class WebViewFragment
        extends Fragment
        implements Publisher {

    public WebView webView;
    public ProgressBar progressBar;

    @Override
    public final void flush() {
        MiscUtils.releaseShownAd();
    }

    @Override
    public final void subscribe(
            androidx.fragment.app.FragmentActivity activity
    ) {
        MiscUtils.preloadNativeAd(activity);
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        return UiHelper.inflateList(
                inflater,
                container,
                R.layout.wb,
                3
        );
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        webView.destroy();
        webView = null;
        progressBar = null;
    }

    @Override
    public final void onViewCreated(
            View view,
            Bundle savedInstanceState
    ) {
        webView = view.findViewById(android.R.id.list);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new LinkWebViewClient(3, this));
        webView.setWebChromeClient(new ProgressChromeClient(this));
        webView.loadUrl((String) getArguments().get("u"));
        progressBar = view.findViewById(R.id.progress);
    }
}
