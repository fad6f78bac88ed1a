/*
 * Builds a help page as one HTML string and shows it in a WebView that is created anew for each
 * fragment view. The questions shown depend on the device. A manufacturer check chooses between
 * App Info based and generic instructions and adds one extra question. SDK level checks add
 * questions that apply only from Android 11 or Android 8 onward. The text color is taken from the
 * current theme, and the WebView is destroyed together with the fragment's view.
 */
package raldezo.ui;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import app.ui.InsetsListener;
import app.utils.CommonUtils;

import com.google.android.gms.internal.ads.LinkWebViewClient;

import qt.door.R;

public class FaqFragment extends Fragment {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists.
     */
    public WebView webView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        webView = new WebView(context);
        InsetsListener insetsListener = new InsetsListener(1);
        ViewCompat.setOnApplyWindowInsetsListener(webView, insetsListener);
        // Build.MANUFACTURER is compared case-insensitively. The flag sends the autostart and
        // background steps to the App Info screen and adds the double lock screen question.
        boolean needHelp = "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
        String appName = context.getString(R.string.app_name);
        // The primary text color is resolved from the theme so that the text stays readable in
        // light and dark themes.
        int textColor = CommonUtils.getThemeColor(context,
                android.R.attr.textColorPrimary);
        // Only the RGB part is written, because CSS #RRGGBB has no alpha. For example, 0xFF212121
        // masks to 0x212121 and formats as #212121, always with six digits.
        StringBuilder html = new StringBuilder("<html><head>")
                .append("  <meta name='viewport' content='width=device-width, initial-scale=1.0'>")
                .append("  <style>")
                .append("    body {")
                .append("      font-family: sans-serif;")
                .append("      line-height: 1.5;")
                .append("      padding: 16px;")
                .append("      margin-bottom: 32px;")
                .append("      color: ")
                .append(String.format("#%06X", textColor & 0xffffff))
                .append(";    }")
                .append("    ol {")
                .append("      padding-left: 18px;")
                .append("    }")
                .append("    li {")
                .append("      margin-bottom: 12px;")
                .append("    }")
                .append("    .question {")
                .append("      font-weight: 700;")
                .append("      font-size: 20px;")
                .append("      margin-bottom: 12px;")
                .append("    }")
                .append("  </style></head><body>")
                .append("  <h2>Frequently Asked Questions</h2>");

        html
                .append("  <p class='question'>This lock screen works for a while but then stops showing. " +
                        "I want it to work reliably all the time.  </p>")
                .append("  <p>Your phone aggressively kills background apps. " +
                        "This app works smoothly on stock Android.</p>")
                .append("  <p>Please follow all these steps to resolve this issue:</p>")
                .append("  <ol>")
                .append("    <li>")
                .append("      <b>Lock this app in the Recent Apps screen:</b><br>")
                .append("      Open the Recent Apps screen, find this app, then either " +
                        "drag it down or tap the Lock icon in the popup menu.<br>")
                .append("      A lock icon appears next to the app name when the app is locked.")
                .append("    </li>")
                .append("    <li>")
                .append("      <b>Allow Autostart permission:</b><br>")
                .append(needHelp
                        ? "Go to the <a href='app://ai'>App Info</a> screen and allow the <strong>Autostart</strong> permission."
                        : "Open your device’s <a href='app://st'>Settings</a> app, search for Autostart, " +
                        "and allow the <strong>Autostart</strong> permission for this app.<br>" +
                        "Autostart may appear as Auto Startup, Auto Launch, or Auto Restart.")
                .append("</li>")
                .append("    <li>")
                .append("      <b>Allow the app to run in the background:</b><br>")
                .append(needHelp
                        ? "In the <a href='app://ai'>App Info</a> screen, select Battery saver and set it to <strong>No restrictions</strong>."
                        .concat(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                                ? "<br>In the <a href='app://ai'>App Info</a> screen, select Permissions, " +
                                "and allow <strong>Open new windows while running in the background</strong>.</p>"
                                : "")
                        : "Open the <a href='app://ai'>App Info</a> screen, find Battery saver " +
                        "and set it to <strong>No restrictions</strong>.<br>Battery saver may appear as " +
                        "Battery optimization, Power saver, Battery management, or Battery usage.<br>" +
                        "No restrictions may appear as Not optimized, Unrestricted, or Don't restrict.")
                .append("</li>")
                .append("  </ol>");

        // This question appears only on Android 11 (API 30) and later, the same level that adds
        // the background window step in the list above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            html.append("<p class='question'>When the device’s Settings app is in the foreground, " +
                            "this lock screen may launch with a delay or occasionally fail to appear. " +
                            "I want it to show up as quickly as possible.</p>")
                    .append("<p>Enable Developer options first. In <a href='app://do'>Developer options</a>, " +
                            "turn on <strong>Allow screen overlays on Settings</strong>.</p>");
        }

        // This question appears only when the same manufacturer flag that changed the steps above
        // is set.
        if (needHelp) {
            html
                    .append("<p class='question'>Two lock screens are showing. I want to use only this lock screen.</p>")
                    .append("<p>Go to the <a href='app://ai'>App Info</a> screen, " +
                            "select Permissions, and allow <strong>Show on Lock screen</strong>.</p>");
        }

        // This question appears only on Android 8 (API 26) and later. The app name is inserted
        // into the markup as given.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            html
                    .append("<p class='question'>When this lock screen is showing, I see a notification that says <i>")
                    .append(appName)
                    .append(" is displaying over other apps</i>. I want to remove this notification.</p>")
                    .append("<p>Go to <a href='app://na'>Device &amp; app notifications</a>, " +
                            "select this app, and enable the <strong>Silent</strong> option.</p>");
        }

        html.append("</body></html>");

        // loadDataWithBaseURL takes the markup unescaped, whereas loadData would read the '#' in
        // the color value as the start of a URL fragment.
        webView.loadDataWithBaseURL(null, html.toString(), "text/html", "UTF-8", null);
        // A transparent background lets the fragment's own background show behind the text.
        webView.setBackgroundColor(0);
        webView.setWebViewClient(new LinkWebViewClient(2, this));

        return webView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Destroying the WebView frees its resources. The field is cleared because the next
        // onCreateView builds a new one.
        webView.destroy();
        webView = null;
    }
}
