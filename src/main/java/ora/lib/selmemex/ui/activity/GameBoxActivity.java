/*
 * Hosts a WebView game site in its own screen: onCreate sets up the title bar and the WebView,
 * registers a back handler and loads a fixed home URL. As pages load, the chrome client compares
 * the current URL with that home URL. It then switches the title bar and status bar between a
 * light home look and a tinted in-game look, and stores the result in onHomePage. The back handler
 * reads onHomePage to choose between closing the screen and stepping back in WebView history.
 * Closing from the back handler goes through finish(), which first asks for an interstitial ad.
 */
package ora.lib.selmemex.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.activity.OnBackPressedCallback;

import app.utils.InterstitialUtil;
import analytics.AnalyticsTracker;
import base.activity.BaseFinishActivity;
import androidx.core.content.ContextCompat;
import selmemex.listeners.GameBoxWebViewClient;
import logging.Logger;
import mvp.BaseView;
import app.foreground.SystemUtils;

import com.applovin.impl.q8_2;
import com.welvelix.common.ui.view.TitleBar;

import phone.clean.master.battery.antivirus.ora.R;

public class GameBoxActivity extends BaseFinishActivity<BaseView> {
    public static final Logger LOG = new Logger("GameBoxActivity");

    /**
     * One client per activity; as an inner class it reaches titleBar, onHomePage and the window
     * directly.
     */
    public final ChromeClient chromeClient = new ChromeClient();

    public TitleBar titleBar;
    public WebView webView;

    /**
     * True while the last progress update reported the home URL, and read by the back handler. It
     * starts false, so a back press before the first update steps through history or closes
     * through finish().
     */
    public boolean onHomePage = false;

    private class ChromeClient extends WebChromeClient {
        @Override
        public final void onProgressChanged(WebView view, int progress) {
            super.onProgressChanged(view, progress);

            // Runs on every progress step, not only when loading completes, so the chrome is
            // re-evaluated several times per load. A null or empty URL leaves the previous look
            // and flag unchanged.
            String url = view.getUrl();
            if (TextUtils.isEmpty(url)) {
                return;
            }

            // Only an exact, case-insensitive match counts as home. The same page with a query, a
            // fragment or no trailing slash is treated as an in-game page and hides the title bar.
            boolean isOnHome = url.equalsIgnoreCase("https://gamesnacks.com/");
            if (isOnHome) {
                titleBar.setVisibility(View.VISIBLE);
                SystemUtils.setStatusBarColor(getWindow(), Color.WHITE);
                SystemUtils.setLightStatusBar(getWindow(), true);
                onHomePage = true;
            } else {
                titleBar.setVisibility(View.GONE);
                // In-game pages hide the title bar, use the app's game status bar colour and turn
                // the light-status-bar flag off.
                SystemUtils.setStatusBarColor(getWindow(), ContextCompat.getColor(GameBoxActivity.this, R.color.game_box_status_bar_color));
                SystemUtils.setLightStatusBar(getWindow(), false);
                onHomePage = false;
            }
        }
    }

    @Override
    public final void finish() {
        // Both callbacks call finishActivity(), so the screen ends whether the I_GameBox placement
        // is shown or fails.
        InterstitialUtil.showInterstitialIfReady(this, "I_GameBox", new InterstitialUtil.InterstitialCallback() {
            @Override
            public void onShown() {
                finishActivity();
            }

            @Override
            public void onFailed(Activity activity) {
                finishActivity();
            }
        });
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_game_box);

        // 1.设置TitleBar
        this.titleBar = (TitleBar) this.findViewById(phone.clean.master.battery.antivirus.ora.R.id.title_bar);
        TitleBar.a_2 config = this.titleBar.getConfigure();
        config.e(this.getString(R.string.title_game_box));
        config.f(new q8_2(this, 28));
        config.a();

        // 2.设置WebView
        this.webView = (WebView) this.findViewById(R.id.wv_main);
        WebSettings webSettings = this.webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDatabaseEnabled(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        String ua = webSettings.getUserAgentString();
        // Removes the "; wv" token from the default user agent, so pages receive the string
        // without that WebView marker.
        webSettings.setUserAgentString(ua.replace("; wv", ""));

        // 网页cookie开关
        CookieManager.getInstance().setAcceptThirdPartyCookies(this.webView, true);

        this.webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        this.webView.setWebChromeClient(this.chromeClient);
        this.webView.setWebViewClient(new GameBoxWebViewClient());

        // The callback is registered with this activity as its lifecycle owner. On the home page,
        // back closes the screen at once. Elsewhere it walks back through WebView history and
        // closes only when no history is left.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (onHomePage) {
                    GameBoxActivity.this.finish();
                    return;
                }

                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        };
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);

        // String.format with no arguments returns the literal unchanged. Both clients are
        // installed before this load starts, so the first progress updates reach chromeClient.
        String url = String.format("https://gamesnacks.com/");
        this.webView.loadUrl(url);

        // The page-view event is sent only on a fresh start, not when the activity is recreated
        // from saved state.
        if (savedInstanceState == null) {
            AnalyticsTracker.getInstance().sendEvent("PGV_GameBox", null);
        }
    }

    @Override
    public final void onDestroy() {
        // The WebView is destroyed before super.onDestroy, and the field is null afterwards.
        this.webView.destroy();
        this.webView = null;

        super.onDestroy();
    }
}
