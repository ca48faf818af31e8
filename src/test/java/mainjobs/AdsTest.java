/*
 * Launches the app and polls until the ad manager is initialized and its interstitial object
 * exists. It checks that the app-open loader exists too and that the interstitial is not ready.
 * Asking for an interstitial must then call the failure callback, which lets the app go on. A
 * separate test sets a consent-country locale with no SIM and expects the consent check to be
 * required.
 */
package mainjobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import androidx.fragment.app.FragmentActivity;
import app.ads.AdConfigLoader;
import app.consent.UmpConsentHelper;
import ads.mediation.MaxAppOpenAdProvider;
import ads.mediation.MaxInterstitialAdProvider;
import app.utils.InterstitialUtil;
import com.velvotra.core.AdsManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.StartApp;

import java.util.Locale;

/**
 * Once remote config is ready the ad layer is set up from the bundled (placeholder) unit ids and asks its stand-ins; they
 * never fill, so the interstitial before a task result fails and the app goes on to the result.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp", shadows = {start.PhoneTraffic.ShadowStatsManager.class, start.PhoneTraffic.ShadowStats.class})
public class AdsTest {
    @Test
    public void adsAskTheirStandInsAndTheAppGoesOnWithoutAnAd() {
        Activity main = StartApp.launch();
        AdsManager ads = AdsManager.getInstance();
        // Up to 30 settles run until both the initialized flag and the interstitial object are
        // set, since both come after launch.
        for (int i = 0; i < 30 && !(ads.initialized && ((MaxInterstitialAdProvider) ads.interstitialAdPresenter).interstitialAd != null); i++) {
            StartApp.settle();
        }
        assertNotNull(((MaxInterstitialAdProvider) ads.interstitialAdPresenter).interstitialAd);
        assertNotNull(((MaxAppOpenAdProvider) ads.appOpenAdPresenter).maxLoader.maxAppOpenAd);
        // The interstitial exists but has not loaded, so it reports not ready.
        assertFalse(ads.interstitialAdPresenter.isReady());

        // A one-element array lets the anonymous callback set the flag.
        boolean[] wentOn = {false};
        InterstitialUtil.showInterstitialIfReady((FragmentActivity) main, "I_TRB_MireRia", new InterstitialUtil.InterstitialCallback() {
            @Override
            public void onShown() {
            }

            @Override
            public void onFailed(Activity activity) {
                wentOn[0] = true;
            }
        });
        // This is asserted right after the call, so the failure callback must have run before
        // showInterstitialIfReady returned.
        assertTrue(wentOn[0]);
    }

    @Test
    public void aPhoneWithoutASimInAConsentCountryAsksForConsent() {
        // The harness phone has no SIM, so its SIM country is empty; the locale gives the country.
        Locale saved = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        // The debug flag is cleared so the answer comes from the country alone. The locale is
        // restored in finally, so later tests keep the default locale even if the assertion fails.
        UmpConsentHelper.umpDebugFlag = null;
        try {
            assertTrue(AdConfigLoader.isUmpRequired(RuntimeEnvironment.getApplication()));
        } finally {
            UmpConsentHelper.umpDebugFlag = null;
            Locale.setDefault(saved);
        }
    }
}
