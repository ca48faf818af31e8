/*
 * Shows the USB flash disk product page in a WebView and turns buy-button clicks in the page into
 * analytics events. onCreate builds the URL from a remote config template, the locale, the version
 * code and the current date. It loads the page and exposes JavascriptBridge to page script. Both
 * bridge methods log the page's JSON as event parameters. The bottom-sheet method also marks the
 * click in preferences, sets RESULT_OK, opens the sold-out page and finishes. Back presses are
 * consumed.
 */
package ora.lib.common.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import analytics.AnalyticsTracker;

import androidx.activity.o_2;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.utils.AppUtils;

import app.foreground.LocaleUtils;

import io.bidmachine.media3.exoplayer.source.i_2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import app.listeners.ClickListenerD;

import logging.AppLogger;

import mvp.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

import phone.clean.master.battery.antivirus.ora.R;

import app.remoteconfig.RemoteConfig;

import logutil.LogHelper;

import base.activity.BaseFinishActivity;
import base.activity.UsbWebViewClient;

public class UsbFlashDiskWebViewActivity extends BaseFinishActivity<BaseView> {

    public WebView webView;
    public SwipeRefreshLayout refreshLayout;

    /**
     * On API 25 and below the override configuration is dropped; it is passed on only from API 26.
     */
    @Override
    public final void applyOverrideConfiguration(Configuration overrideConfiguration) {
        if (Build.VERSION.SDK_INT > 25) {
            super.applyOverrideConfiguration(overrideConfiguration);
        }
    }

    /**
     * Every finish, including the one after the bottom-sheet buy button, logs the close event.
     */
    @Override
    public final void finish() {
        AnalyticsTracker.getInstance().trackEvent("OTH_USB_CloseFlashDiskWebView", null);
        super.finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usb_flash_disk_web_view);
        webView = findViewById(R.id.wv_main);
        Locale locale = LocaleUtils.getLocale();
        String productUrl = RemoteConfig.getInstance().getString("UsbFlashDiskProductUrl", "https://flashdisk.example/");
        // String.format fills the template, in this order, with the lowercase language, the
        // lowercase country, the version code and the day as yyyyMMdd. Unused arguments are
        // ignored, so a template without format specifiers, such as the default, comes out
        // unchanged. For example, with locale en_US, a template ending "/%s/%s/" becomes
        // ".../en/us/".
        final String url = String.format(productUrl,
                locale.getLanguage().toLowerCase(locale),
                locale.getCountry().toLowerCase(locale),
                AppUtils.getVersionCode(getApplicationContext()),
                new SimpleDateFormat("yyyyMMdd", locale).format(new Date()));
        String anchor = getIntent().getStringExtra("anchor");
        // A non-empty "anchor" extra is appended after "#", so the page opens at that fragment.
        String finalUrl = TextUtils.isEmpty(anchor) ? url : LogHelper.concat(url, "#", anchor);
        logger.debug("URL: " + finalUrl);
        webView.loadUrl(finalUrl);
        webView.getSettings().setJavaScriptEnabled(true);
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(false);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setWebViewClient(new UsbWebViewClient(this));
        // Page script reaches the bridge under the name usbStorageJavascriptInterface. WebView
        // calls its methods on a background thread, not the main thread.
        webView.addJavascriptInterface(new JavascriptBridge(), "usbStorageJavascriptInterface");

        refreshLayout = findViewById(R.id.swipe_refresh_layout);
        // The refresh layout has a listener but is disabled, so pull-to-refresh never fires.
        refreshLayout.setOnRefreshListener(new i_2(this, 10));
        refreshLayout.setEnabled(false);

        ((ImageView) findViewById(phone.clean.master.battery.antivirus.ora.R.id.iv_close)).setOnClickListener(new ClickListenerD(this, 19));

        if (savedInstanceState == null) {
            AnalyticsTracker.getInstance().trackEvent("PGV_USB_FlashDiskWebView", null);
        }

        // An enabled callback bound to this activity's lifecycle takes every back press, so back
        // never closes the page; the close icon has its own listener.
        getOnBackPressedDispatcher().addCallback(this, new UsbFlashDiskBackCallback(true));
    }

    /**
     * The WebView is destroyed and the field cleared so the WebView does not outlive the activity.
     */
    @Override
    public final void onDestroy() {
        webView.destroy();
        webView = null;
        super.onDestroy();
    }

    public static final AppLogger logger = new logging.Logger("UsbFlashDiskWebViewActivity");

    /**
     * Returns each top-level key with its value as text, in the object's key order. getString
     * turns non-string values into text. An empty object gives an empty list. Malformed JSON is
     * logged and gives null, which both bridge methods treat as no extra parameters.
     */
    public static ArrayList<Pair<String, String>> parseJsonPairs(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);

            ArrayList<Pair<String, String>> result = new ArrayList<>();

            Iterator<String> it = jsonObject.keys();
            while (it.hasNext()) {
                String key = it.next();
                result.add(new Pair<>(key, jsonObject.getString(key)));
            }
            return result;
        } catch (JSONException e) {
            logger.error("Fail to parse json", e);
        }
        return null;
    }

    public final class JavascriptBridge {
        @JavascriptInterface
        public void onClickBuyButtonInBottomSheet(final String json) {
            HashMap<String, String> eventMap = o_2.n("scene", "in_bottom_sheet");
            // The page's pairs are copied into eventMap one by one, so a key the page repeats
            // replaces the earlier value.
            ArrayList<Pair<String, String>> pairs = parseJsonPairs(json);
            if (pairs != null) {
                for (Pair<String, String> pair: pairs) {
                    eventMap.put(pair.first, pair.second);
                }
            }
            // has_clicked_usb_flash_disk_buy_button is written only from the bottom-sheet button,
            // never from the in-page one.
            SharedPreferences activitySp = getSharedPreferences("main", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = (activitySp == null) ? null : activitySp.edit();
            if (editor != null) {
                editor.putBoolean("has_clicked_usb_flash_disk_buy_button", true);
                editor.apply();
            }
            AnalyticsTracker.getInstance().trackEvent("CLK_USB_BuyButtonInFlashDiskWebView", eventMap);
            // RESULT_OK goes to whatever started this activity for a result. The sold-out page is
            // then opened before this page finishes.
            setResult(RESULT_OK);
            startActivity(new Intent(UsbFlashDiskWebViewActivity.this, UsbFlashDiskSoldOutActivity.class));
            finish();
        }

        /**
         * Logs the same event name as the bottom-sheet button but writes no preference and leaves
         * the page open.
         */
        @JavascriptInterface
        public void onClickBuyButtonInPage(final String json) {
            HashMap<String, String> eventMap = o_2.n("scene", "in_page");
            ArrayList<Pair<String, String>> pairs = parseJsonPairs(json);
            if (pairs != null) {
                for (Pair<String, String> pair: pairs) {
                    eventMap.put(pair.first, pair.second);
                }
            }
            AnalyticsTracker.getInstance().trackEvent("CLK_USB_BuyButtonInFlashDiskWebView", eventMap);
        }
    }
}
