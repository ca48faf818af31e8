/*
 * Shows the privacy policy page in a WebView, inside a title bar with a back button. The URL's
 * query carries the current locale's language and country in lower case, the app version name and
 * today's date as yyyyMMdd. It adds a fragment when the launching intent supplies an "anchor"
 * extra. JavaScript is turned on, swipe-to-refresh is turned off, and the WebView is destroyed
 * with the activity.
 */
package ora.lib.main.ui.activity;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welvelix.common.ui.view.TitleBar;

import app.utils.AppUtils;

import base.activity.BaseFinishActivity;

import app.ui.click.PrivacyPolicyWebViewClient;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.foreground.LocaleUtils;

import app.analytics.Logger2;

import mvp.BaseView;

import phone.clean.master.battery.antivirus.ora.R;

public class PrivacyPolicyActivity extends BaseFinishActivity<BaseView> {

    public WebView webView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public static final Logger2 logger = new Logger2("PrivacyPolicyActivity");
    /**
     * On API 25 (N_MR1) and below the override configuration is dropped without calling super;
     * from API 26 it is passed on.
     */
    @Override
    public final void applyOverrideConfiguration(Configuration overrideConfiguration) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            return;
        }

        super.applyOverrideConfiguration(overrideConfiguration);
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        TitleBar titleBar = findViewById(phone.clean.master.battery.antivirus.ora.R.id.title_bar);
        TitleBar.Configure titleBarConfigure = titleBar.getConfigure();
        titleBarConfigure.setTitle(R.string.privacy_policy);
        titleBarConfigure.setOnBackClickListener(v -> finish());
        titleBarConfigure.apply();

        WebView mMainWebView = findViewById(R.id.wv_main);
        webView = mMainWebView;

        // Both parts are lowercased with the same locale. For example, a locale with language "en"
        // and country "US" yields lan=en and rg=us.
        Locale locale = LocaleUtils.getLocale();
        String language = locale.getLanguage().toLowerCase(locale);
        String region = locale.getCountry().toLowerCase(locale);
        String appv = AppUtils.getVersionName(getApplicationContext());
        // The date uses the app locale's formatting, so dt changes every day and the URL differs
        // from one day to the next.
        String dt = new SimpleDateFormat("yyyyMMdd", locale).format(new Date());
        String privacyPolicyUrl = String.format("https://policy-host.example/app/privacy_policy?lan=%s&rg=%s&appv=%s&dt=%s" +
                "&display_mode=embeddedview", language, region, appv, dt);
        String anchor = getIntent().getStringExtra("anchor");
        // A null or empty extra leaves the URL as built. Otherwise "#" plus the anchor is
        // appended, for example "#cookies".
        if (!TextUtils.isEmpty(anchor)) {
            privacyPolicyUrl = privacyPolicyUrl + "#" + anchor;
        }
        logger.debug("URL: " + privacyPolicyUrl);

        mMainWebView.loadUrl(privacyPolicyUrl);

        WebSettings settings = mMainWebView.getSettings();
        // Enables JavaScript in WebView and possibly some plugin WebViews
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        // Wide viewport is on and overview mode is off, so the page is shown at its own viewport
        // width and not zoomed out to fit.
        settings.setLoadWithOverviewMode(false);

        mMainWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        mMainWebView.setWebViewClient(new PrivacyPolicyWebViewClient(this));

        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(new android.support.v4.media.session.a_2());
        // The refresh listener is attached, but since the layout is disabled the pull gesture
        // never fires it.
        swipeRefreshLayout.setEnabled(false); // Disable swipe
    }

    @Override
    public final void onDestroy() {
        // The WebView is destroyed and the field cleared before the base class finishes teardown.
        webView.destroy();
        webView = null;
        super.onDestroy();
    }
}
