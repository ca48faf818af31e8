/*
 * Loads an http, https or market url from the OriginalUrl extra in a hidden WebView and watches
 * each page start. The first Play Store link seen is handed to the system through an ACTION_VIEW
 * intent, preferably in the Play Store app when JumpPlayStoreDefault (default true) allows, and
 * then the activity finishes. Meanwhile a dialog shows the AppName extra and a pulsing icon;
 * dismissing it finishes the activity. Each non-store page start restarts a 4-second timer that
 * finishes the activity if nothing else starts. Most load errors instead open originalUrl outside
 * the app.
 */
package com.welvelix.common.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.welvelix.common.ui.dialog.ThDialog.ThDialogBuilder;
import com.welvelix.common.ui.dialog.ThDialog.ThDialogFragment;
import com.welvelix.common.ui.view.ThWebView;

import activitybase.BaseActivity;
import app.foreground.SystemUtils;
import app.analytics.Logger2;
import logsink.LogSink;
import logsink.LogSinkHolder;
import app.ui.dialog.ThWebViewClient;

import phone.clean.master.battery.antivirus.ora.R;

/** Follows a url in a hidden WebView and opens the resulting market link. */
public class MarketUrlRedirectActivity extends BaseActivity {

    public static final Logger2 LOG = new Logger2(Logger2.formatTag(""));

    public ThWebView webView;
    public String originalUrl;
    public boolean jumpPlayStoreDefault;

    public final Handler handler = new Handler();
    public Runnable timeoutRunnable;

    /**
     * Ignores override configurations on API 25 and below.
     */
    @Override
    public final void applyOverrideConfiguration(final Configuration overrideConfiguration) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            return;
        }

        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        webView = new ThWebView(this);
        // A WebView holds only one WebViewClient, so the client set here is replaced by
        // redirectWebViewClient below.
        webView.setWebChromeClient(new ThWebView.WebChromeHandler(this));
        webView.setWebViewClient(new ThWebView.WebViewClientHandler(this));
        // The page is never shown. The user sees only the dialog.
        webView.setVisibility(View.GONE);
        setContentView(webView);

        // Configure WebView
        WebSettings settings = webView.getSettings();
        // With JavaScript enabled, redirects performed by page scripts are followed and reported
        // through onPageStarted.
        settings.setJavaScriptEnabled(true);
        settings.setSavePassword(false);
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(false);
        webView.setWebViewClient(redirectWebViewClient);

        // OriginalUrl
        Intent intent = getIntent();
        originalUrl = intent.getStringExtra("OriginalUrl");
        // A missing url, or one with another scheme such as file, ends the activity before
        // anything loads. The return is needed because finish does not stop onCreate from
        // continuing.
        if (originalUrl == null || !isWebOrMarketUrl(originalUrl)) {
            finish();
            return;
        }
        webView.loadUrl(originalUrl);

        // Find AppName
        String appName = intent.getStringExtra("AppName");
        // Whether to open Play Store links in the Play Store app
        jumpPlayStoreDefault = intent.getBooleanExtra("JumpPlayStoreDefault", true);

        // Show link jump dialog
        UrlRedirectingDialogFragment fragment = new UrlRedirectingDialogFragment();
        Bundle args = new Bundle();
        args.putString("appName", appName);
        fragment.setArguments(args);
        fragment.show(this, "UrlRedirectingDialogFragment");
    }

    @Override
    public final void onDestroy() {
        // The null check lets onDestroy run safely even if the WebView was already released.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }

        super.onDestroy();
    }

    @Override
    public final void finish() {
        // A pending timeout is cancelled so it cannot call finish again after the activity is
        // finishing.
        if (timeoutRunnable != null) {
            handler.removeCallbacks(timeoutRunnable);
        }

        super.finish();
    }

    private static boolean isWebOrMarketUrl(final String url) {
        // A url without a scheme gives a null scheme, and equalsIgnoreCase(null) is false, so such
        // a url is rejected.
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme)
                || "https".equalsIgnoreCase(scheme)
                || "market".equalsIgnoreCase(scheme);
    }

    /** Watches the redirects and hands market links over to the system */
    public final ThWebViewClient redirectWebViewClient = new ThWebViewClient() {
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            LOG.logError("==> onReceivedError, url: " + failingUrl + ", description: " + description + ", errorCode: " + errorCode, null);

            if (errorCode == -10 // ERROR_UNSUPPORTED_SCHEME
                    && failingUrl.startsWith("market://")) {
                return;
            }

            // Open the original url
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(originalUrl));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                // If no app can handle the url, the error is only logged, and the activity still
                // finishes below.
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                LOG.logError("Exception when open url", e);
            }
            view.stopLoading();

            if (timeoutRunnable != null) {
                handler.removeCallbacks(timeoutRunnable);
            }

            finish();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            String message = "onPageStarted, url=" + url;
            // The message is written only when the log level is 1 or lower, either to the
            // configured sink or to Log.i.
            if (Logger2.logLevel <= 1) {
                String formattedMessage = LOG.formatMessage(message);
                if (Logger2.useLogSink) {
                    LogSink sink = Logger2.sinkHolder.sink;
                    if (sink != null) {
                        sink.write(2, formattedMessage);
                    } else {
                        LogSinkHolder.ensureInitialized();
                        LogSinkHolder.sink.write(2, formattedMessage);
                    }
                } else {
                    Log.i(Logger2.logTag, formattedMessage);
                }
            }

            // Cancelling here means the 4-second window always counts from the most recent page
            // start.
            if (timeoutRunnable != null) {
                handler.removeCallbacks(timeoutRunnable);
                timeoutRunnable = null;
            }

            if (!TextUtils.isEmpty(url)
                    && (url.startsWith("market://details")
                    || url.startsWith("https://play.google.com") || url.startsWith("http://play.google.com"))) {
                // Intercept and stop loading web pages
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // com.android.vending is the Play Store package. If launching it fails, the
                // package is cleared so the system can pick any handler.
                if (SystemUtils.isAppInstalled(MarketUrlRedirectActivity.this, "com.android.vending")
                        && jumpPlayStoreDefault) {
                    intent.setPackage("com.android.vending");
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        LOG.logError("Exception when open url with Global", e);
                        intent.setPackage(null);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e1) {
                            LOG.logError("Exception when open url", e1);
                        }
                    }
                } else {
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        LOG.logError("Exception when open url", e);
                    }
                }

                // Stopping the load keeps the WebView from fetching the store page after it has
                // been handed off.
                view.stopLoading();
                finish();
            } else {
                // url is empty, or it is not a jump url
                // Give up if no further page starts within 4 seconds
                timeoutRunnable = () -> finish();
                // If another page starts within 4000 ms, the timer is cancelled again. Otherwise
                // the activity finishes.
                handler.postDelayed(timeoutRunnable, 4 * 1000);
            }
        }
    };

    public static class UrlRedirectingDialogFragment extends ThDialogFragment<MarketUrlRedirectActivity> {
        public View iconView;

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            // With a null root, the dialog's own container supplies the layout params.
            @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_market_url_redirect, null);

            iconView = dialogView.findViewById(R.id.iv_icon);

            String appName = getArguments().getString("appName");
            ThDialogBuilder builder = new ThDialogBuilder(getActivity());
            if (!TextUtils.isEmpty(appName)) {
                builder.title = getArguments().getString("appName");
            } else {
                // With no app name, the builder gets a title-visibility setting instead of a
                // title.
                builder.titleVisibility = 4;
            }
            builder.customView = dialogView;
            return builder.build();
        }

        @Override
        public final void onDismiss(DialogInterface dialog) {
            // Closing the dialog also ends the redirect, because the host activity finishes with
            // it.
            super.onDismiss(dialog);

            final Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }

        @Override
        public final void onStart() {
            super.onStart();

            // The animation is started in onStart and cleared in onStop, so the icon pulses back
            // and forth only while the dialog is visible.
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.breath);
            animation.setRepeatMode(Animation.REVERSE);
            animation.setRepeatCount(Animation.INFINITE);
            iconView.startAnimation(animation);
        }

        @Override
        public final void onStop() {
            iconView.clearAnimation();

            super.onStop();
        }
    }
}
