/*
 * Loads and shows app-open ads through two loaders, one using Max and one using Admob, behind the
 * AdsManager.AppOpenAdPresenter interface. doLoadAd picks Max when the manager is initialized, a
 * Max unit id is set and Admob fallback is not forced; otherwise it picks Admob with the fallback
 * id. A provider-level loadStartTime blocks further loads for 60 seconds after a load starts.
 * showAd prefers a loaded Admob ad over a loaded Max ad, and hands the chosen loader a fresh
 * impression id and an AppOpenShowCallback that wraps the caller's callback. Each loader keeps its
 * own ad object and load time, and treats an ad older than four hours as not loaded.
 */
package ads.mediation;

import ads.AdShowChecker;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import app.analytics.Logger2;
import app.callback2.ListenerCallback;
import base.activity.BaseFinishActivity;
import com.velvotra.core.AdEventBroadcaster;
import com.velvotra.core.AdsAppStateController;
import com.velvotra.core.AdsManager;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.google.android.gms.ads.AdRequest;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;

import ads.AdConfig;
import adcommon.HeldActivityHolder;
import adcommon.RetryScheduler;
import adcommon.TestDeviceProvider;
import ads.AdType;

/**
 * Both loaders share the one loadStartTime below, so a load started on either one blocks new loads
 * on both for a minute.
 */
public final class MaxAppOpenAdProvider implements AdsManager.AppOpenAdPresenter {
    public static final Logger2 log = new Logger2("MaxAppOpenAdProvider");

    public final Context appContext;
    public final AdsManager adManager;
    public final AdEventBroadcaster adsController;

    public final RetryScheduler retryPolicy;
    public final MaxAppOpenAdLoader maxLoader;
    public final AdmobAppOpenAdLoader admobLoader;

    /**
     * SystemClock.elapsedRealtime() at the last load start, or zero before the first load;
     * resumeLoad and doLoadAd compare it against a 60-second window.
     */
    public long loadStartTime;
    /**
     * Passed to TestDeviceProvider.isNotExpired in isReady, so readiness depends on it as well as
     * on the loaders.
     */
    public long lastShownTime;
    // A loaded ad counts as expired after this time
    private static final long FOUR_HOURS = 4 * 60 * 60 * 1000;

    public MaxAppOpenAdProvider(Context context, AdEventBroadcaster velvoTraController) {
        // Keeps the application context, so the provider holds no reference to an activity passed
        // in.
        this.appContext = context.getApplicationContext();
        this.adsController = velvoTraController;
        this.adManager = AdsManager.getInstance();

        this.retryPolicy = new RetryScheduler();
        // The Max loader stores the context as given, while the Admob loader converts it to the
        // application context itself.
        this.maxLoader = new MaxAppOpenAdLoader(context);
        this.admobLoader = new AdmobAppOpenAdLoader(context);
    }

    @Override
    public boolean isReady() {
        // Ready when either loader holds an ad younger than four hours and the TestDeviceProvider
        // check on lastShownTime also passes.
        return (admobLoader.isLoaded() || maxLoader.isLoaded()) && TestDeviceProvider.isNotExpired(lastShownTime);
    }

    @Override
    public void pauseLoad() {
        log.b("==> pauseLoadAd");
        // Only the retry counter is reset; a load already in flight is not cancelled.
        retryPolicy.reset();
    }

    @Override
    public void resumeLoad() {
        log.b("==> resumeLoadAd");
        // Example: a load started at 10,000 ms elapsed and resume at 50,000 ms gives 40,000 <
        // 60,000, so it skips; at 75,000 ms the window has passed and loadAd runs.
        if (isReady() || (loadStartTime > 0 && SystemClock.elapsedRealtime() - loadStartTime < 60 * 1000)) {
            log.b("Is ready or loading, no need to load ad");
        } else {
            loadAd();
        }
    }

    @Override
    public void loadAd() {
        // doLoadAd does not reset the counter, so retries can call it directly and keep their
        // count while a fresh request starts from zero.
        retryPolicy.reset();
        doLoadAd();
    }

    public void doLoadAd() {
        log.b("==> doLoadAd, retriedTimes: " + retryPolicy.retriedTimes);

        AdConfig adConfig = this.adManager.adConfig;
        // Without configuration there are no unit ids to choose from, so nothing loads and
        // loadStartTime is left unchanged.
        if (adConfig == null) {
            return;
        }

        if (isReady()) {
            log.b("Skip loading, already loaded");
            return;
        }

        if (loadStartTime > 0 && SystemClock.elapsedRealtime() - loadStartTime < 60 * 1000) {
            log.b("Skip loading, already loading");
            return;
        }

        AppOpenAdLoader loader;
        String adUnitId;
        // Example: initialized, appOpenAdUnitId set and appOpenAdmobAlwaysFallback false gives
        // Max; setting the fallback flag or leaving the Max id empty switches to Admob.
        if (this.adManager.initialized && !TextUtils.isEmpty(adConfig.appOpenAdUnitId) && !adConfig.appOpenAdmobAlwaysFallback) {
            log.b("Load with Max");
            loader = maxLoader;
            adUnitId = this.adManager.adConfig.appOpenAdUnitId;
        } else {
            log.b("Load with Admob");
            loader = admobLoader;
            adUnitId = this.adManager.adConfig.appOpenAdmobFallbackId;
        }

        // The chosen id can still be empty when Admob is picked and no fallback id is configured.
        if (TextUtils.isEmpty(adUnitId)) {
            log.b("AppOpenAdUnitId is empty, do not load");
            return;
        }

        // With loadInBackground false, loads only start while the app is in the foreground.
        if (!adConfig.loadInBackground && !AdsAppStateController.isAppInForeground()) {
            log.b("Skip loading, not foreground");
            return;
        }

        AdShowChecker adWaterfall = this.adManager.adShowChecker;
        if (!adWaterfall.isAdsEnabled()) {
            log.b("Skip loading, should not load");
            return;
        }

        // Set only after every check passes, so a skipped load does not open the 60-second window.
        loadStartTime = SystemClock.elapsedRealtime();
        loader.load(adUnitId, new LoadStateListener(this));
    }

    @Override
    public void showAd(BaseFinishActivity activity, String scene, final AdsManager.AppOpenAdShowCallback nativeAdListener) {
        log.b("==> showAd" + ", activity: " + activity + ", scene: " + scene);

        AdShowChecker adWaterfall = this.adManager.adShowChecker;
        // A scene that may not show ads fails the caller at once, without checking either loader.
        if (!adWaterfall.canShowAd(AdType.AppOpen, scene)) {
            log.b("Skip showAd, should not show");
            nativeAdListener.onAdFailedToShow();
            return;
        }

        // The same id goes to the loader's show and to the show callback, so events and revenue
        // for this one display carry a matching id.
        String impressionId = UUID.randomUUID().toString();

        AppOpenAdLoader showLoader = null;
        // Admob wins when both loaders hold an ad.
        if (admobLoader.isLoaded()) {
            log.b("Show with Admob");
            admobLoader.showCallback = new ListenerAdapter(this, scene, impressionId, 0);
            showLoader = admobLoader;
        } else if (maxLoader.isLoaded()) {
            log.b("Show with Max");
            maxLoader.showCallback = new CallbackAdapter(this, scene, impressionId, 0);
            showLoader = maxLoader;
        }

        if (showLoader == null) {
            log.c("AppOpen Ad is not ready, fail to show", null);
            nativeAdListener.onAdFailedToShow();
            return;
        }

        // Wraps the caller's callback so the provider sees the outcome of the show too.
        AppOpenShowCallback showCallback = new AppOpenShowCallback(this, scene, nativeAdListener, impressionId);
        showLoader.show(activity, scene, impressionId, showCallback);
    }

    public static final class AdmobAppOpenAdLoader implements AppOpenAdLoader {
        public static final Logger2 log = new Logger2("AdmobAppOpenAdLoader");

        public final Context context;

        /**
         * isLoaded treats null as not loaded, whatever loadTimeMillis holds.
         */
        public com.google.android.gms.ads.appopen.AppOpenAd admobAppOpenAd;

        public AdmobAppOpenLoadCallback showCallback;

        public long loadTimeMillis = 0;

        public AdmobAppOpenAdLoader(Context context) {
            this.context = context.getApplicationContext();
        }

        @Override
        public void load(String adUnitId, final LoadStateListener loadStateListener) {
            log.b("==> loadAd");

            // An already loaded ad is reported as loaded at once, without a new request.
            if (isLoaded()) {
                log.b("Skip loading, already loaded");
                loadStateListener.onLoaded();
                return;
            }

            String[] adUnitIdArray = null;
            // A value without '[' is one unit id; otherwise it is parsed as a JSON array of
            // strings, for example ["a","b"] gives {"a","b"}.
            if (!adUnitId.contains("[")) {
                adUnitIdArray = new String[]{adUnitId};
            } else {
                try {
                    JSONArray jsonArray = new JSONArray(adUnitId);
                    int len = jsonArray.length();
                    adUnitIdArray = new String[len];
                    for (int i = 0; i < len; i++) {
                        adUnitIdArray[i] = jsonArray.getString(i);
                    }
                } catch (JSONException e) {
                    // A parse failure leaves the array null, which leads to onLoadFailed below.
                    log.c(null, e);
                    adUnitIdArray = null;
                }
            }

            // An empty JSON array "[]" fails here as well.
            if (adUnitIdArray == null || adUnitIdArray.length == 0) {
                log.b("Unexpected AppOpenAdUnitId format, do not load, appOpenAdUnitId: " + adUnitId);
                loadStateListener.onLoadFailed();
                return;
            }

            AdRequest adRequest = new AdRequest.Builder().build();
            // Only the first id of the array is requested; the rest are not used.
            String firstAdUnitId = adUnitIdArray[0];
            AppOpenLoadCallback callback = new AppOpenLoadCallback(AdmobAppOpenAdLoader.this, loadStateListener);
            com.google.android.gms.ads.appopen.AppOpenAd.load(context, firstAdUnitId, adRequest, callback);
        }

        @Override
        public void show(BaseFinishActivity activity, String scene, String impressionId, final AppOpenShowCallback showCallback) {
            log.b("==> showAd" + ", activity: " + activity + ", scene: " + scene);

            if (!isLoaded()) {
                log.c("AppOpen Ad is not ready, fail to show", null);
                showCallback.onAdFailedToShow();
                return;
            }

            // isLoaded already requires a non-null ad, so this check only guards the read below.
            if (admobAppOpenAd == null) {
                log.c("mAppOpenAd is null, should not be here", null);
                showCallback.onAdFailedToShow();
                return;
            }

            // A local copy keeps the callbacks and show bound to this ad object even if the field
            // is replaced meanwhile.
            final com.google.android.gms.ads.appopen.AppOpenAd appOpenAd = admobAppOpenAd;
            appOpenAd.setFullScreenContentCallback(new AppOpenContentCallback(AdmobAppOpenAdLoader.this, showCallback, appOpenAd));
            appOpenAd.setOnPaidEventListener(new ListenerCallback(3, AdmobAppOpenAdLoader.this, appOpenAd));
            appOpenAd.show(activity);
        }

        public boolean isLoaded() {
            // Example: an ad loaded at 1,000 ms is valid until elapsed time reaches 14,401,000 ms,
            // when the difference equals four hours and this returns false.
            return admobAppOpenAd != null && (SystemClock.elapsedRealtime() - loadTimeMillis < FOUR_HOURS);
        }

        public interface AdmobAppOpenLoadCallback {
        }
    }

    /**
     * Max counterpart of the Admob loader; its ad also has to pass Max's own isReady check.
     */
    public static final class MaxAppOpenAdLoader implements AppOpenAdLoader {
        public static final Logger2 log = new Logger2("MaxAppOpenAdLoader");

        public final Context context;

        public MaxAppOpenAd maxAppOpenAd;

        public MaxAppOpenLoadCallback showCallback;

        public long loadTimeMillis = 0;

        public MaxAppOpenAdLoader(Context context) {
            this.context = context;
        }

        @Override
        public void load(String adUnitId, final LoadStateListener loadStateListener) {
            if (isLoaded()) {
                log.b("Skip loading, already loaded");
                loadStateListener.onLoaded();
                return;
            }

            // Use the held activity if there is one, otherwise the context given to this loader
            Context maxContext = context;
            // A held activity, when present, is used instead of the stored context to build the
            // Max ad.
            Context heldActivity = HeldActivityHolder.getInstance().activity;
            if (heldActivity != null) {
                maxContext = heldActivity;
            } else {
                log.b("HeldActivity is empty, use app context as context to create MaxAppOpenAd");
            }

            // Each load builds a new MaxAppOpenAd and replaces any earlier one in the field.
            maxAppOpenAd = new MaxAppOpenAd(adUnitId, maxContext);
            // This load listener stays attached until show swaps in a show listener.
            maxAppOpenAd.setListener(new MaxAppOpenLoadListener(MaxAppOpenAdLoader.this, loadStateListener));
            maxAppOpenAd.loadAd();
        }

        @Override
        public void show(BaseFinishActivity activity, String scene, String impressionId, final AppOpenShowCallback showCallback) {
            log.b("==> showAd" + ", activity: " + activity + ", scene: " + scene);

            if (!isLoaded()) {
                log.c("AppOpen Ad is not ready, fail to show", null);
                showCallback.onAdFailedToShow();
                return;
            }

            if (maxAppOpenAd == null) {
                log.c("mMaxAppOpenAd is null, should not be here", null);
                showCallback.onAdFailedToShow();
                return;
            }

            final MaxAppOpenAd appOpenAd = maxAppOpenAd;
            // After this swap display events go to MaxAppOpenShowListener, which clears
            // maxAppOpenAd when the ad is hidden or fails to display.
            appOpenAd.setListener(new MaxAppOpenShowListener(MaxAppOpenAdLoader.this, scene, showCallback));
            // Scene and impression id travel with the ad as local extras.
            appOpenAd.setLocalExtraParameter("scene", scene);
            appOpenAd.setLocalExtraParameter("impression_id", impressionId);
            appOpenAd.setRevenueListener(new androidx.core.app.c(MaxAppOpenAdLoader.this, 4));
            maxAppOpenAd.showAd();
        }

        public boolean isLoaded() {
            // Needs a non-null ad, Max reporting it ready, and a load time under four hours old.
            return maxAppOpenAd != null && maxAppOpenAd.isReady() && (SystemClock.elapsedRealtime() - loadTimeMillis < FOUR_HOURS);
        }

        public interface MaxAppOpenLoadCallback {
        }
    }

    /**
     * Shared by both loaders so showAd and doLoadAd can drive either one the same way.
     */
    public interface AppOpenAdLoader {
        void load(String adUnitId, final LoadStateListener loadStateListener);

        void show(BaseFinishActivity activity, String scene, String impressionId, final AppOpenShowCallback showCallback);
    }

    public interface AppOpenAdCallback {
    }

    /**
     * Makes the display-stage callbacks final and empty, so subclasses handle only load results.
     */
    public abstract static class MaxAdLoadListener implements MaxAdListener {
        @Override
        public final void onAdDisplayed(MaxAd ad) {
        }

        @Override
        public final void onAdHidden(MaxAd ad) {
        }

        @Override
        public final void onAdClicked(MaxAd ad) {
        }

        @Override
        public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
        }
    }

    /**
     * Makes the load-stage callbacks final and empty, so subclasses handle only display events.
     */
    public abstract static class MaxAdShowListener implements MaxAdListener {
        @Override
        public final void onAdLoaded(MaxAd ad) {

        }

        @Override
        public final void onAdLoadFailed(String adUnitId, MaxError error) {

        }
    }
}
