package lanroro.admob;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdmobConsentTest {

    @Test
    public void personalizedAdsFollowTheTcfConsentStrings() {
        Context context = RuntimeEnvironment.getApplication();
        Admob admob = new Admob();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        assertTrue(admob.canShowPersonalizedAds(context));

        String vendors = "1".repeat(755);
        // Purpose 2 is neither consented nor a legitimate interest.
        prefs.edit().putInt("IABTCF_gdprApplies", 1).putString("IABTCF_VendorConsents", vendors)
                .putString("IABTCF_PurposeConsents", "1011111111").commit();
        assertFalse(admob.canShowPersonalizedAds(context));
        prefs.edit().putString("IABTCF_VendorLegitimateInterests", vendors)
                .putString("IABTCF_PurposeLegitimateInterests", "01").commit();
        assertTrue(admob.canShowPersonalizedAds(context));
        // Purpose 3 needs consent; a legitimate interest does not do.
        prefs.edit().putString("IABTCF_PurposeConsents", "1101111111")
                .putString("IABTCF_PurposeLegitimateInterests", "0111111111").commit();
        assertFalse(admob.canShowPersonalizedAds(context));
        prefs.edit().putString("IABTCF_PurposeConsents", "1111111111").putString("IABTCF_VendorConsents", "1").commit();
        assertFalse(admob.canShowPersonalizedAds(context));
    }
}
