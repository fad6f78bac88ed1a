/*
 * Answers whether personalized ads are allowed for a Context, and shows a consent dialog,
 * optionally loading it first, reporting back through a ConsentDismissListener.
 */
package ads.list;

import android.app.Activity;
import android.content.Context;

public interface ConsentManager {

    boolean canShowPersonalizedAds(Context context);

    void loadAndShowConsentDialog(Activity activity, ConsentDismissListener consentDismissListener);

    void showConsentDialog(Activity activity, ConsentDismissListener consentDismissListener);
}
