/*
 * Shows a news article in an embedded WebView under a title bar with close, back and forward
 * items, a progress bar and pull-to-refresh. Callers open it through start, which packs the URL,
 * tracking id, title and delayed flag into intent extras that onCreate reads back. Back presses
 * step through the WebView history before leaving. finish hands the close to the I_News
 * interstitial scene. On a fresh launch outside debug mode, an opened event goes to analytics.
 */
package ora.lib.news.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.activity.o_2;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.utils.InterstitialUtil;

import analytics.AnalyticsTracker;

import base.activity.BaseFinishActivity;

import app.ui.click.ClickDispatcher;

import com.welvelix.common.ui.view.HorizontalProgressBar;
import com.welvelix.common.ui.view.TitleBar;

import io.bidmachine.ads.networks.gam_dynamic.s_2;
import io.bidmachine.ads.networks.mraid.g_2;
import io.bidmachine.media3.exoplayer.k_2;

import java.util.HashMap;

import logging.Logger;

import mvp.BaseView;

import app.news.NewsProgressChromeClient;
import app.news.NewsWebViewClient;

import phone.clean.master.battery.antivirus.ora.R;

public class NewsActivity extends BaseFinishActivity<BaseView> {
    public static final Logger LOG = new Logger("NewsActivity");
    public TitleBar.i_2 backItem;
    public HorizontalProgressBar progressBar;
    public TitleBar.i_2 forwardItem;
    public SwipeRefreshLayout swipeRefreshLayout;
    public TitleBar titleBar;
    public WebView webView;

    public static void start(String contentUrl, Activity activity, String trackingId, String newsTitle, boolean isDelayed) {
        Intent intent = new Intent(activity, (Class<?>) NewsActivity.class);
        intent.putExtra("news://contnet_url", contentUrl);
        intent.putExtra("news://tracking_id", trackingId);
        intent.putExtra("news://news_title", newsTitle);
        intent.putExtra("news://is_delayed", isDelayed);
        activity.startActivity(intent);
    }

    @Override
    public final void applyOverrideConfiguration(Configuration configuration) {
        // On SDK level 25 and below, the override configuration is dropped and the superclass is
        // not called. From level 26 up, it is applied normally.
        if (Build.VERSION.SDK_INT <= 25) {
            return;
        }
        super.applyOverrideConfiguration(configuration);
    }

    /**
     * This override does not close the activity itself. The close happens in finishActivity, which
     * both callbacks call, so it runs whether the interstitial is shown or fails.
     */
    @Override // android.app.Activity
    public final void finish() {
        InterstitialUtil.InterstitialCallback interstitialCallback = new InterstitialUtil.InterstitialCallback() {
            @Override
            public final void onShown() {
                NewsActivity.this.finishActivity();
            }

            @Override
            public final void onFailed(Activity activity) {
                NewsActivity.this.finishActivity();
            }
        };
        InterstitialUtil.showBySceneName(this, "I_News", interstitialCallback);
    }

    @Override // android.app.Activity
    public final void onBackPressed() {
        // While the page has history, back navigates the WebView. The default back handling runs
        // only once no earlier page is left.
        if (this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override // android.app.Activity
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_news);
        Intent intent = getIntent();
        // is_debug comes only from the intent. In debug mode the tracking id, title and delayed
        // flag are not logged, the title becomes Debug, and no analytics event is sent.
        boolean isDebug = intent.getBooleanExtra("news://is_debug", false);
        String contentUrl = intent.getStringExtra("news://contnet_url");
        String trackingId = intent.getStringExtra("news://tracking_id");
        String newsTitle = intent.getStringExtra("news://news_title");
        boolean isDelayed = intent.getBooleanExtra("news://is_delayed", false);
        LOG.d("contentUrl: " + contentUrl);
        if (!isDebug) {
            LOG.d("trackingId: " + trackingId);
            LOG.d("newsTitle: " + newsTitle);
            LOG.d("isDelayed: " + isDelayed);
        }
        if (isDebug) {
            newsTitle = "Debug";
        }
        // Each item is built from a drawable and a string resource. The same instances are kept in
        // backItem and forwardItem and are added to the title bar's item list after the close
        // button.
        TitleBar.i_2 backButtonItem = new TitleBar.i_2();
        backButtonItem.c = new TitleBar.b_2(R.drawable.ic_vector_browser_backward);
        backButtonItem.b = new TitleBar.e_2(R.string.go_back);
        backButtonItem.h = true;
        backButtonItem.i = new g_2(this, 24);
        this.backItem = backButtonItem;
        TitleBar.i_2 forwardButtonItem = new TitleBar.i_2();
        forwardButtonItem.c = new TitleBar.b_2(R.drawable.ic_vector_browser_forward);
        forwardButtonItem.b = new TitleBar.e_2(R.string.forward);
        forwardButtonItem.h = true;
        forwardButtonItem.i = new k_2(this, 20);
        this.forwardItem = forwardButtonItem;
        TitleBar titleBarView = (TitleBar) findViewById(R.id.title_bar);
        this.titleBar = titleBarView;
        TitleBar.a_2 configure = titleBarView.getConfigure();
        // A null or empty title, for example when the extra is missing, falls back to the news
        // string resource.
        configure.e(TextUtils.isEmpty(newsTitle) ? getString(R.string.news) : newsTitle);
        TitleBar.c closeButton = new TitleBar.c(new TitleBar.b_2(R.drawable.ic_vector_close), new ClickDispatcher(this, 6));
        TitleBar bar = configure.this$0;
        bar.e = closeButton;
        bar.f.add(this.backItem);
        bar.f.add(this.forwardItem);
        configure.a();
        this.progressBar = (HorizontalProgressBar) findViewById(R.id.progress_bar);
        // 100 is the scale WebChromeClient uses for page-load progress.
        this.progressBar.setMax(100);
        WebView webView = (WebView) findViewById(R.id.webView);
        this.webView = webView;
        // JavaScript, DOM storage and database storage are on, and zoom works by gesture without
        // on-screen controls.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSavePassword(false);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setDisplayZoomControls(false);
        settings.setBuiltInZoomControls(true);
        settings.setCacheMode(-1);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        // getDir creates the databases and geolocation directories in app-private storage if they
        // are missing. Their paths then become WebView's storage locations.
        settings.setDatabasePath(getDir("databases", 0).getPath());
        settings.setGeolocationDatabasePath(getDir("geolocation", 0).getPath());
        this.webView.setScrollBarStyle(33554432);
        this.webView.setWebViewClient(new NewsWebViewClient(this));
        this.webView.setWebChromeClient(new NewsProgressChromeClient(this, this));
        this.swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        this.swipeRefreshLayout.setOnRefreshListener(new s_2(this, 14));
        // With no URL extra, nothing is loaded.
        if (contentUrl != null) {
            this.webView.loadUrl(contentUrl);
        }
        // A null bundle means a fresh start rather than a recreation, for example after rotation.
        // This way the opened event is sent once per launch, not again on each restore.
        if (bundle == null && !isDebug) {
            AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();
            HashMap params = o_2.n("tracking_id", trackingId);
            params.put("is_delayed", Boolean.valueOf(isDelayed));
            analyticsTracker.sendEvent("push_news_opened", params);
        }
    }

    @Override
    public final void onDestroy() {
        // After this, webView is null, so anything that touches it later, such as onBackPressed,
        // must not run.
        this.webView.destroy();
        this.webView = null;
        super.onDestroy();
    }
}
