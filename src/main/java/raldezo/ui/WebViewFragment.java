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

import com.google.android.gms.internal.ads.gp0;
import com.google.android.gms.internal.ads.vv;
import com.google.android.gms.internal.measurement.s5_2;

import androidx.fragment.app.Fragment;

import qt.door.R;

public class WebViewFragment
        extends Fragment
        implements Publisher {

    public WebView webView;
    public ProgressBar progressBar;

    @Override
    public final void flush() {
        s5_2.b();
    }

    @Override
    public final void subscribe(
            androidx.fragment.app.FragmentActivity activity
    ) {
        s5_2.e(activity);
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
        webView.setWebViewClient(new gp0(3, this));
        webView.setWebChromeClient(new vv(this));
        webView.loadUrl((String) getArguments().get("u"));
        progressBar = view.findViewById(R.id.progress);
    }
}
