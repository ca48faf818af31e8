/*
 * Hosts one browser tab's page and controls how loads start. Loads through loadUrl are checked
 * first: non-web schemes go to other apps, and each URL is rendered in mobile or desktop mode as
 * the tab callback decides. The desktop decision is made again in loadUrl, reload, goBack,
 * goForward, onResume and onPageStarted; setDesktopMode then rewrites the user agent, viewport and
 * scale. The inner ChromeClient and WebClient send titles, progress, URL changes, new-window
 * requests, fullscreen video and errors to the BrowserTabFragment reached by casting callback to
 * WebViewCallback. The errorShown flag links the error view, onDraw and the visual-state callback,
 * and nothing beyond plain WebView behavior happens until setTabWebViewCallback supplies a
 * callback.
 */
package ora.lib.securebrowser.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.activity.ThinkActivity;

import web.browser.tab.BrowserTabFragment;
import web.browser.tab.BrowserTabFragment.BrowserTabHost;
import web.browser.tab.BrowserTabFragment.WebViewCallback;

import browserutil.BrowserUtils;

import com.applovin.impl.d8_2;
import com.welvelix.common.ui.dialog.ThDialog;
import com.welvelix.common.ui.view.ThWebView;

import contract.BrowserTabContract;

import app.analytics.Logger2;
import app.analytics.ThreadPools;

import browser.FavIconLoader;

import listener.SslProceedListener;

import market.PlayStoreLinkHelper;

import mvp.PresenterProvider;

import app.networkspeed.ui.ViewActionRunnable;

import app.foreground.SystemUtils;

import ui.webview.NestedWebView;

import app.ui.dialog.MultiActionClickListener;
import widget.VideoContainerView;

import java.util.Map;

import ora.lib.securebrowser.ui.activity.WebBrowserActivity;

import phone.clean.master.battery.antivirus.ora.R;

public class TabWebView extends NestedWebView {

    public static final Logger2 logger2 = new Logger2("TabWebView");
    /**
     * Bound to the main looper, so the delayed progress task posted by ChromeClient runs on the UI
     * thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reported to the host when this view asks to close its window, and only read in this class.
     */
    public long tabId;
    /**
     * Declared as the empty TabCallback, but every use in this class casts it to WebViewCallback,
     * so any other implementation set here throws ClassCastException on the first callback path.
     */
    public TabCallback callback;
    /**
     * Base agent captured once in setup with "; wv" removed; setDesktopMode always starts from
     * this string, so switching modes back and forth never stacks edits.
     */
    public String userAgent;
    /**
     * When true, hidden-visibility events and onPause are not passed to WebView, so the page is
     * not told it went to the background.
     */
    public boolean backgroundMode = false;
    /**
     * Set by a main-frame error and cleared only by a matching visual-state callback; while true,
     * onDraw paints white and each new load hides the fragment's error view.
     */
    public boolean errorShown = false;
    /**
     * Static, so one lazily built poster bitmap serves every instance in the process.
     */
    public static Bitmap defaultPoster;
    /**
     * Incremented on each main-frame error. A visual-state callback clears errorShown only when
     * its id still equals this value, so a callback posted before a newer error leaves the flag
     * set.
     */
    public long visualRequestId = 0;
    /**
     * Mode last applied by setDesktopMode; onResume and onPageStarted compare against it to notice
     * that the current URL now needs the other mode.
     */
    public boolean desktopMode = false;

    public TabWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public static boolean isExternalUrl(String url) {
        String lowcaseUrl = url.toLowerCase();
        return !(lowcaseUrl.equals("about:blank") ||
                lowcaseUrl.startsWith("file://") ||
                lowcaseUrl.startsWith("http://") ||
                lowcaseUrl.startsWith("https://") ||
                lowcaseUrl.startsWith("blob"));
    }

    /**
     * Returns true only when the URL is external, a callback exists and BrowserUtils builds an
     * intent; the view then loads nothing. The second onJumpUrl argument is true when the view has
     * no page yet. Otherwise it applies the desktop decision, hides the error view and reports the
     * start, and returns false so the caller loads the url it was given.
     */
    public final boolean handleUrl(String url) {
        String rawUrl = url;
        if (isExternalUrl(url) && callback != null) {
            Intent intent = BrowserUtils.getExternalIntent(getContext(), url);
            if (intent != null) {
                ((WebViewCallback) callback).onJumpUrl(intent, TextUtils.isEmpty(getUrl()), true);
                return true;
            }
        }

        // Local shadowing the field; with no callback it is false, so a view without callback
        // always stays in mobile mode.
        boolean desktopMode = callback != null && ((WebViewCallback) callback).shouldOverrideUrl(rawUrl);
        setDesktopMode(desktopMode);

        if (callback != null) {
            // Request the desktop host instead of the mobile one
            if (desktopMode) {
                rawUrl = rawUrl.replace("://m.", "://www.");
            }
            // Only the view is hidden here; errorShown itself stays true until the next
            // visual-state callback clears it.
            if (errorShown) {
                ((WebViewCallback) callback).fragment.errorView.setVisibility(View.GONE);
            }
            ((WebViewCallback) callback).onPageBeginToStart(rawUrl);
        }
        return false;
    }

    /**
     * Every call rebuilds settings from the saved userAgent, so passing false restores the
     * original agent and mobile viewport.
     */
    private void setDesktopMode(boolean desktopModeNew) {
        if (desktopModeNew) {
            logger2.debug("Apply desktop mode");
        }
        desktopMode = desktopModeNew;
        WebSettings websSettings = getSettings();
        String userAgentNew = userAgent;
        if (desktopModeNew) {
            // Replaces the first parenthesised platform part and drops "Mobile " tokens, e.g.
            // "Mozilla/5.0 (Linux; Android; Phone) AppleWebKit Mobile Safari" becomes "Mozilla/5.0
            // (X11; Linux x86_64) AppleWebKit Safari". With no parentheses, substring(-1, 0)
            // throws, the error is logged and the unmodified agent is applied.
            try {
                int start = userAgentNew.indexOf("(");
                int end = userAgentNew.indexOf(")");
                String userAgentInfo = userAgentNew.substring(start, end + 1);
                userAgentNew = userAgentNew.replace(userAgentInfo, "(X11; Linux x86_64)");
                // replaceAll takes a regex, but "Mobile " has no special characters, so it matches
                // literally.
                userAgentNew = userAgentNew.replaceAll("Mobile ", "");
                userAgentNew = userAgentNew.replaceAll("mobile ", "");
            } catch (Exception ex) {
                logger2.error(null, ex);
            }
        }
        logger2.debug("UserAgent: " + userAgentNew);
        websSettings.setUserAgentString(userAgentNew);
        // Mobile mode lets the page's viewport and overview fit decide the scale; desktop mode
        // turns both off and sets a fixed scale below instead.
        websSettings.setUseWideViewPort(!desktopModeNew);
        websSettings.setLoadWithOverviewMode(!desktopModeNew);
        int initialScale = 0;
        if (desktopModeNew) {
            int viewWidth = getWidth();
            // Percent that fits a 1080-pixel layout into the view: width 720 gives 100*720/1080 =
            // 66, width 1440 gives 100*1440/1440 = 100, and width 0 before layout gives 0. Zero,
            // as in mobile mode, leaves the scale to WebView's default.
            initialScale = 100 * viewWidth / Math.max(viewWidth, 1080);
        }
        setInitialScale(initialScale);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setup(Context context) {
        // One-time settings, run from the constructor before any load.
        WebSettings settings = getSettings();

        // Enable Javascript
        settings.setJavaScriptEnabled(true);

        // Stops WebView from offering to store form passwords.
        settings.setSavePassword(false);

        // Enable local storage (HTML5)
        settings.setDomStorageEnabled(true);

        // Let the user zoom the page
        settings.setSupportZoom(true);

        settings.setLoadsImagesAutomatically(true);

        // Support access to local files
        settings.setAllowFileAccess(true);

        // Hide the zoom control buttons
        settings.setDisplayZoomControls(false);
        // Built-in zoom supplies pinch zoom; the line above only hides its on-screen buttons,
        // which matters only while this is enabled.
        settings.setBuiltInZoomControls(true);

        // Support window.open
        settings.setSupportMultipleWindows(true);

        // Use the default cache mode
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // Enable the database
        settings.setDatabaseEnabled(true);

        // Allow media playback without a user gesture
        settings.setMediaPlaybackRequiresUserGesture(false);

        // Set the database path
        String databasePath = context.getDir("databases", 0).getPath();
        // Mode 0 is Context.MODE_PRIVATE, so the directory is app-private.
        settings.setDatabasePath(databasePath);

        String geolocationPath = context.getDir("geolocation", 0).getPath();
        settings.setGeolocationDatabasePath(geolocationPath);

        // Captured once here; for example an agent containing "(Linux; Android; wv)" becomes
        // "(Linux; Android)", and setDesktopMode builds every later agent from this value.
        userAgent = settings.getUserAgentString();
        userAgent = userAgent.replace("; wv", "");
        settings.setUserAgentString(userAgent);

        // Overlay the scroll bars at the view edges
        setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        CookieManager cookieManager = CookieManager.getInstance();
        // Applies to this WebView only; the CookieManager singleton still owns the cookie store
        // shared by all views.
        cookieManager.setAcceptThirdPartyCookies(this, true);
    }

    public long getTabId() {
        return tabId;
    }

    public void setBackgroundMode(boolean federation) {
        this.backgroundMode = federation;
    }

    public boolean getBackgroundMode() {
        return backgroundMode;
    }

    /**
     * Value is a percent where 100 is normal size; an equal value is not written again.
     */
    public void setTextZoom(int textZoom) {
        WebSettings settings = getSettings();
        if (settings.getTextZoom() != textZoom) {
            settings.setTextZoom(textZoom);
        }
    }

    @Override
    public final void loadUrl(String url) {
        logger2.debug("==> loadUrl, tabId: " + tabId + ", url: " + url);

        // A handed-off URL returns here without touching the current page.
        if (handleUrl(url)) {
            return;
        }
        super.loadUrl(url);
    }

    @Override
    public final void loadUrl(String url, Map<String, String> extraHeaders) {
        logger2.debug("==> loadUrl, tabId: " + tabId + ", url: " + url);

        // Extra headers are dropped when the URL is handed to another app.
        if (handleUrl(url)) {
            return;
        }
        super.loadUrl(url, extraHeaders);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Painting after super.onDraw lets the white fill cover pixels the page has already drawn.
        super.onDraw(canvas);
        // Cover the stale page content while an error is shown
        if (errorShown) {
            canvas.drawColor(Color.WHITE);
        }
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        // In background mode only VISIBLE is passed on, so WebView hears when the window shows
        // again but never that it was hidden.
        if (!backgroundMode) {
            super.onWindowVisibilityChanged(visibility);
        } else if (visibility == View.VISIBLE) {
            super.onWindowVisibilityChanged(visibility);
        }
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        // Same filtering as onWindowVisibilityChanged, for view visibility changes.
        if (!backgroundMode) {
            super.onVisibilityChanged(changedView, visibility);
        } else if (visibility == View.VISIBLE) {
            super.onVisibilityChanged(changedView, visibility);
        }
    }

    public void setTabWebViewCallback(TabCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResume() {
        super.onResume();
        logger2.debug("==> onResume, tabId: " + tabId);
        if (callback != null) {
            String url = getUrl();
            // getUrl is the page already loaded; when its desired mode differs, stopLoading plus
            // this class's reload applies the new mode.
            boolean desktopModeNew = ((WebViewCallback) callback).shouldOverrideUrl(url);
            if (desktopModeNew != desktopMode) {
                stopLoading();
                reload();
            }
        }
    }

    @Override
    public final void onPause() {
        logger2.debug("==> onPause, tabId: " + tabId);
        // WebView.onPause pauses work such as animations and geolocation; background mode skips it
        // so the tab keeps running.
        if (!backgroundMode) {
            super.onPause();
        }
    }

    @Override
    public final void reload() {
        logger2.debug("==> reload, tabId: " + tabId);
        String url = getUrl();
        // With no current URL it skips the desktop decision and only reports the start before a
        // plain reload.
        if (TextUtils.isEmpty(url)) {
            if (callback != null) {
                if (errorShown) {
                    ((WebViewCallback) callback).fragment.errorView.setVisibility(View.GONE);
                }
                ((WebViewCallback) callback).onPageBeginToStart(url);
            }
            super.reload();
            return;
        }

        // Recomputed here rather than trusting desktopMode, because the page may have been loaded
        // under the other mode.
        boolean desktopModeNew = callback != null && ((WebViewCallback) callback).shouldOverrideUrl(url);
        setDesktopMode(desktopModeNew);

        if (callback != null) {
            String urlNew = getUrl();
            if (desktopModeNew) {
                urlNew = urlNew.replace("://m.", "://www.");
            }

            if (errorShown) {
                ((WebViewCallback) callback).fragment.errorView.setVisibility(View.GONE);
            }
            ((WebViewCallback) callback).onPageBeginToStart(urlNew);
            // When the rewrite changed the URL it loads the new one through super.loadUrl,
            // skipping handleUrl, instead of reloading the mobile host.
            if (!url.equals(urlNew)) {
                super.loadUrl(urlNew);
                return;
            }
        }
        // Reached with no callback too; then setDesktopMode(false) has already restored the mobile
        // agent.
        super.reload();
    }

    @Override
    public final void goBack() {
        WebBackForwardList webBackForwardList = this.copyBackForwardList();
        // Index 0 has no earlier entry, so the mode is left as is and super.goBack does nothing.
        if (webBackForwardList.getCurrentIndex() >= 1) {
            WebHistoryItem webHistoryItem = webBackForwardList.getItemAtIndex(webBackForwardList.getCurrentIndex() - 1);
            if (webHistoryItem != null) {
                String urlNew = webHistoryItem.getUrl();
                boolean desktopModeNew = callback != null && ((WebViewCallback) callback).shouldOverrideUrl(urlNew);
                // Applied before navigating, so the earlier entry is fetched with the agent its
                // URL needs.
                setDesktopMode(desktopModeNew);
            }
        }
        super.goBack();
    }

    @Override
    public final void goForward() {
        WebBackForwardList webBackForwardList = this.copyBackForwardList();
        // At the last index (size - 1) there is nothing ahead, so no mode change happens.
        if (webBackForwardList.getCurrentIndex() < webBackForwardList.getSize() - 1) {
            WebHistoryItem webHistoryItem = webBackForwardList.getItemAtIndex(webBackForwardList.getCurrentIndex() + 1);
            if (webHistoryItem != null) {
                String urlNew = webHistoryItem.getUrl();
                boolean desktopModeNew = callback != null && ((WebViewCallback) callback).shouldOverrideUrl(urlNew);
                // Same pre-navigation mode switch as goBack, for the entry one step forward.
                setDesktopMode(desktopModeNew);
            }
        }
        super.goForward();
    }

    /**
     * Puts back a saved back and forward list, then tells the consumer the URL of the page it
     * restored, or null when there is none.
     */
    public final void restoreBackForward(Bundle bundle, java.util.function.Consumer<Object> consumer) {
        // restoreState returns null when the bundle holds no usable state; both that case and an
        // empty list end up passing null to the consumer.
        WebBackForwardList restored = restoreState(bundle);
        WebHistoryItem item = restored != null ? restored.getCurrentItem() : null;
        consumer.accept(item != null ? item.getUrl() : null);
    }

    /**
     * Has no methods; every use casts the instance to WebViewCallback.
     */
    public interface TabCallback {
    }

    /**
     * Chrome client for this tab. Fullscreen video state lives in its fields: customView is
     * non-null exactly while a video container is attached to the window.
     */
    public final class ChromeClient extends ThWebView.WebChromeHandler {

        public static final int DEFAULT_VALUE = 0;
        /** The view this client belongs to; the delayed progress task reaches it through here. */
        public final TabWebView tabWebView = TabWebView.this;
        /**
         * Last progress value that was accepted and sent to the location bar.
         */
        public int progress;
        /**
         * Set when a delayed task is posted at progress 90 or below, cleared once progress passes
         * 90; while set, lower values are dropped.
         */
        public boolean progressDelayed = false;
        /**
         * Kept so onHideCustomView can tell WebView the fullscreen view was dismissed.
         */
        public WebChromeClient.CustomViewCallback customViewCallback;
        public VideoContainerView videoContainer;
        public FrameLayout customView;
        /**
         * Orientation requested before fullscreen, put back by onHideCustomView.
         */
        public int originalOrientation;

        public ChromeClient(FragmentActivity activity) {
            super(activity);
        }

        @Override
        public final void onReceivedTitle(WebView view, String title) {
            logger2.debug("==> onReceivedTitle, title: " + title);
            // Nothing happens for a null title, a missing callback or a view without URL.
            if (title != null && callback != null) {
                String url = view.getUrl();
                if (url == null) {
                    return;
                }
                BrowserTabFragment fragment = ((WebViewCallback) callback).fragment;
                BrowserTabFragment.logger.debug("==> onReceivedTitle, tabId: " + fragment.tabId + ", title: " + title);
                boolean isHomePage = BrowserUtils.isHomePageUrl(url);
                PresenterProvider presenterProvider = fragment.presenterProvider;
                // Home page titles are stored as null and not shown in the location bar; other
                // titles are shown, stored, and added to history when BrowserUtils allows that
                // URL.
                if (isHomePage) {
                    ((BrowserTabContract) presenterProvider.getPresenter()).updateTabTitle(fragment.tabId, null);
                } else {
                    fragment.locationBar.setTitle(title);
                    ((BrowserTabContract) presenterProvider.getPresenter()).updateTabTitle(fragment.tabId, title);
                    if (BrowserUtils.shouldRecordHistory(url)) {
                        ((BrowserTabContract) presenterProvider.getPresenter()).addHistory(url, title);
                    }
                }
            }
        }

        @Override
        public final boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // Called only because setup enables multiple windows. It returns true for any
            // gesture-started request with a callback, handing resultMsg to the host when the
            // activity is a BrowserTabHost; false tells WebView no window was created.
            if (callback != null) {
                if (isUserGesture) {
                    BrowserTabFragment fragment = ((WebViewCallback) callback).fragment;
                    FragmentActivity activity = fragment.getActivity();
                    if (activity instanceof BrowserTabHost) {
                        ((BrowserTabHost) activity).openTabWindow(fragment.tabId, resultMsg, null);
                    }
                    return true;
                }
            }
            return false;
        }

        @Override
        public final void onCloseWindow(WebView window) {
            // The closing window may be another tab's view, so its own tabId is sent to the host,
            // not this view's.
            if ((window instanceof TabWebView) && (callback != null)) {
                TabWebView browserWebView = (TabWebView) window;
                FragmentActivity activity = ((WebViewCallback) callback).fragment.getActivity();
                if (activity instanceof BrowserTabHost) {
                    ((BrowserTabHost) activity).closeTab(browserWebView.getTabId());
                }
            }
        }

        @Override
        public final void onProgressChanged(WebView view, int newProgress) {
            // For example, with 60 stored and 40 arriving while the flag is set, 40 is ignored, so
            // the bar does not move backwards.
            if (progressDelayed && (newProgress < progress)) {
                return;
            } else {
                progress = newProgress;
            }

            if (callback != null) {
                ((WebViewCallback) callback).fragment.locationBar.setProgress(newProgress);
            }

            // Example: 10 sets the flag and posts one task 500 ms later, 50 posts nothing more,
            // and 95 clears the flag so a later low value can post again.
            if (progress > 90) {
                progressDelayed = false;
            } else if (!progressDelayed) {
                progressDelayed = true;
                handler.postDelayed(new ViewActionRunnable(this, 7), 500L);
            }
        }

        @Override
        public final void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            logger2.debug("==> onShowCustomView");

            // The held activity must be a ThinkActivity here and a WebBrowserActivity in
            // onHideCustomView, or the casts throw. If it is gone, the method returns without
            // calling the callback.
            final ThinkActivity litActivity = (ThinkActivity) activityRef.get();
            if (litActivity == null) {
                return;
            }

            // A second request while a video is showing is refused at once through its own
            // callback.
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }

            originalOrientation = litActivity.getRequestedOrientation();

            videoContainer = new VideoContainerView(litActivity, null);
            videoContainer.setBackgroundColor(Color.BLACK);

            // Because a root is passed, View.inflate attaches the layout to videoContainer and
            // returns videoContainer itself, so videoPlayLayout and customView refer to the
            // container.
            FrameLayout videoPlayLayout = (FrameLayout) View.inflate(litActivity, R.layout.activity_web_browser_video_play, videoContainer);
            LinearLayout videoFrameLayout = videoPlayLayout.findViewById(R.id.ll_content);
            // The video view supplied by WebView fills the content area of the inflated layout.
            videoFrameLayout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // The back button follows the same path as WebView asking to leave fullscreen.
            videoPlayLayout.findViewById(R.id.ib_back).setOnClickListener(v -> onHideCustomView());
            TextView titleTextView = videoPlayLayout.findViewById(R.id.tv_title);
            titleTextView.setText(TabWebView.this.getTitle());

            // Add video container view
            Window window = litActivity.getWindow();
            // The decor view is cast to FrameLayout so the container can sit above all of the
            // window's content.
            View decor = window.getDecorView();
            ((FrameLayout) decor).addView(videoContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            customView = videoPlayLayout;
            customViewCallback = callback;
            // Landscape, fullscreen and keep-screen-on are undone in onHideCustomView, which
            // restores originalOrientation.
            litActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            litActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            litActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            Activity activity = activityRef.get();
            if (activity != null) {
                logger2.debug("Hide navigation bar");
                // OR-ing keeps the existing system UI flags and adds the two that hide the
                // navigation and status bars.
                int flags = activity.getWindow().getDecorView().getSystemUiVisibility()
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
                activity.getWindow().getDecorView().setSystemUiVisibility(flags);
            }
        }

        @Override
        public final void onShowCustomView(View view, int requestedOrientation, WebChromeClient.CustomViewCallback callback) {
            logger2.debug("==> onShowCustomView, orientation: " + requestedOrientation);
            // The requested orientation is only logged; the shared path always forces landscape.
            onShowCustomView(view, callback);
        }

        @Override
        public final void onHideCustomView() {
            final WebBrowserActivity litActivity = (WebBrowserActivity) activityRef.get();
            if (litActivity == null) {
                return;
            }

            // Returns when no video is shown, so a second dismissal does nothing.
            if (customView == null) {
                return;
            }

            FrameLayout decor = (FrameLayout) litActivity.getWindow().getDecorView();
            decor.removeView(videoContainer);
            videoContainer = null;
            // Cleared before customViewCallback runs, so any call back into this method from there
            // returns at the check above.
            customView = null;

            customViewCallback.onCustomViewHidden();
            litActivity.setRequestedOrientation(originalOrientation);
            litActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            litActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            View decorView = litActivity.getWindow().getDecorView();
            // First resets every system UI flag to visible; the masking below then clears just the
            // two flags set in onShowCustomView.
            int visibility = View.SYSTEM_UI_FLAG_VISIBLE;
            decorView.setSystemUiVisibility(visibility);

            Activity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            logger2.debug("Show navigation bar");
            int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
            flags &= ~(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
            activity.getWindow().getDecorView().setSystemUiVisibility(flags);
        }

        @Override
        public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            if (callback != null) {
                FragmentActivity activity = ((WebViewCallback) callback).fragment.getActivity();
                // Returns true only when the host accepted the request and took filePathCallback;
                // false tells WebView no chooser was opened.
                if (activity instanceof BrowserTabHost
                        && ((BrowserTabHost) activity).showFileChooser(filePathCallback, fileChooserParams)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public final Bitmap getDefaultVideoPoster() {
            if (defaultPoster == null) {
                // A 1x1 black RGB_565 bitmap, built once and cached in the static field, stands in
                // for WebView's default video poster.
                Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
                new Canvas(bitmap).drawColor(Color.BLACK);
                defaultPoster = bitmap;
            }
            return defaultPoster;
        }
    }

    /**
     * Page-level client for this tab: keeps the fragment's buttons, location bar and presenter in
     * step with loads, and saves the back and forward list after each start and finish.
     */
    public final class WebClient extends NestedWebView.PageFinishedClient {

        public static final int DEFAULT_VALUE = 0;
        /**
         * Used as context for the Play Store install check and as owner of the SSL dialog.
         */
        public final FragmentActivity activity;

        public WebClient(FragmentActivity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            logger2.debug("==> onPageStarted, tabId: " + tabId + ", url: " + url + ", favIcon: " + (favicon != null ? "notNull" : "null"));

            if (callback != null) {
                boolean desktopModeNew = ((WebViewCallback) callback).shouldOverrideUrl(url);
                // On a mode mismatch the load is stopped and restarted through this class's
                // reload, and the UI updates below are skipped for this start.
                if (desktopModeNew != desktopMode) {
                    stopLoading();
                    reload();
                    return;
                }
            }

            if (callback != null) {
                if (errorShown) {
                    ((WebViewCallback) callback).fragment.errorView.setVisibility(View.GONE);
                }

                BrowserTabFragment fragment = ((WebViewCallback) callback).fragment;
                BrowserTabFragment.logger.debug("==> onPageStarted, tabId: " + fragment.tabId + ", url: " + url);
                fragment.updateNavigationState(url);
                boolean isHomePage = BrowserUtils.isHomePageUrl(url);
                PresenterProvider presenterProvider = fragment.presenterProvider;
                // Home page URLs disable bookmarking and are stored as a null tab URL, so the
                // start page never appears as the tab's address.
                if (isHomePage) {
                    fragment.bottomBar.setBookmarkEnabled(false);
                    ((BrowserTabContract) presenterProvider.getPresenter()).updateTabUrl(getTabId(), null);
                } else {
                    fragment.bottomBar.setBookmarkEnabled(true);
                    ((BrowserTabContract) presenterProvider.getPresenter()).updateTabUrl(getTabId(), url);
                    ((BrowserTabContract) presenterProvider.getPresenter()).updateOriginalUrl(url, getOriginalUrl());
                }
                fragment.bottomBar.setBackwardButtonEnabled(fragment.webView.canGoBack());
                fragment.bottomBar.setForwardButtonEnabled(fragment.webView.canGoForward());
                fragment.locationBar.setInSearchMode(false);
                FavIconLoader.load(R.drawable.ic_vector_browser_fav_default_white, fragment.locationBar.favIconView, url);
            }

            Bundle backForwardListBundle = new Bundle();
            // saveState runs here on the calling thread; the list and bundle are then handed with
            // this view to a task on ThreadPools.executor.
            WebBackForwardList webBackForwardList = saveState(backForwardListBundle);
            ThreadPools.executor.execute(new d8_2(TabWebView.this, webBackForwardList, backForwardListBundle, 20));

            if (errorShown) {
                // Posts with the current id; if another error raises visualRequestId first, e.g.
                // to 4 while this callback carries 3, errorShown stays true.
                postVisualStateCallback(visualRequestId, new WebView.VisualStateCallback() {
                    @Override
                    public void onComplete(long requestId) {
                        logger2.debug("==> postVisualStateCallback, onComplete, requestId: " + requestId + ", " + visualRequestId + ", url: " + url);
                        if (requestId == visualRequestId) {
                            errorShown = false;
                        }
                    }
                });
            }
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            logger2.debug("==> onPageFinished, tabId: " + tabId + ", url: " + url + ", view.url: " + view.getUrl());
            // Base class work runs before the fragment is updated, unlike onPageStarted, which
            // calls super first as well but logs first here.
            super.onPageFinished(view, url);

            if (callback != null) {
                BrowserTabFragment fragment = ((WebViewCallback) callback).fragment;
                BrowserTabFragment.logger.debug("==> onPageFinished, tabId: " + fragment.tabId + ", url: " + url);
                // Refreshes the bookmark state of the finished page.
                ((BrowserTabContract) fragment.presenterProvider.getPresenter()).loadUrl(url);
                // Once a non-home page finishes, refresh replaces the pause button and the page
                // title overwrites the location bar text when non-empty.
                if (!BrowserUtils.isHomePageUrl(url)) {
                    BrowserLocationBar locationBar = fragment.locationBar;
                    locationBar.refreshButton.setVisibility(View.VISIBLE);
                    locationBar.pauseButton.setVisibility(View.GONE);
                    String title = fragment.webView.getTitle();
                    if (!TextUtils.isEmpty(title)) {
                        fragment.locationBar.setTitle(title);
                    }
                }
            }

            Bundle backForwardListBundle = new Bundle();
            WebBackForwardList webBackForwardList = saveState(backForwardListBundle);
            // Saved again so the stored list includes the finished page.
            ThreadPools.executor.execute(new d8_2(TabWebView.this, webBackForwardList, backForwardListBundle, 20));
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            logger2.debug("==> shouldOverrideUrlLoading, tabId: " + tabId + ", request.url: " + request.getUrl() + ", view.url: " + view.getUrl() + ", isRedirect: " +
                    request.isRedirect() + ", isForMainFrame: " + request.isForMainFrame());
            // Without a callback every URL is left to WebView, including external schemes.
            if (callback == null) {
                return false;
            }
            String url = request.getUrl().toString();

            // Google Play app links are opened in the Play Store app when it is installed
            String lowcaseUrl = url.toLowerCase();
            // Checked before isExternalUrl because these links are https and would otherwise stay
            // inside the view.
            if (lowcaseUrl.startsWith("https://play.google.com/store/apps/details?id")) {
                // Without the Play Store app installed, false lets the link load as a normal web
                // page.
                if (!SystemUtils.isAppInstalled(activity, "com.android.vending")) {
                    return false;
                }
                logger2.debug("Load Google Play url, force open Google Play");
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                if (PlayStoreLinkHelper.isSupportedUrl(url)) {
                    PlayStoreLinkHelper.prepareIntent(getContext(), intent);
                }

                boolean isInitialUserLoad = false;
                if (request.isForMainFrame()) {
                    // True for a main-frame request whose URL equals the current page or that came
                    // from a redirect, so the page itself led to the store.
                    isInitialUserLoad = (url.equalsIgnoreCase(view.getUrl()) || request.isRedirect());
                }

                ((WebViewCallback) callback).onJumpUrl(intent, isInitialUserLoad, request.hasGesture());
                return true;
            }

            // Only links outside the web schemes are handed to other apps
            if (!isExternalUrl(url)) {
                // Returning false lets WebView load http, https, file, blob and about:blank
                // itself.
                return false;
            }

            boolean isDirectHandoverHttpOrHttps = request.isForMainFrame() && (url.equalsIgnoreCase(view.getUrl()) || request.isRedirect());

            Intent intent = BrowserUtils.getExternalIntent(getContext(), url);
            // When BrowserUtils finds no intent for the scheme, false leaves the URL to WebView.
            if (intent != null) {
                ((WebViewCallback) callback).onJumpUrl(intent, isDirectHandoverHttpOrHttps, request.hasGesture());
                return true;
            }
            return false;
        }

        @Override
        public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Let the user decide whether to continue despite the SSL error
            ThDialog.ThDialogBuilder builder = new ThDialog.ThDialogBuilder(activity);
            builder.setMessage(R.string.ssl_error_message);
            builder.setPositiveButton(R.string.yes, new SslProceedListener(handler, 7), true);
            builder.setNegativeButton(R.string.no, new MultiActionClickListener(handler, 9));
            Dialog dialog = builder.create();
            dialog.setOwnerActivity(activity);
            dialog.show();
        }

        @Override
        public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            logger2.debug("==> doUpdateVisitedHistory, tabId: " + tabId + ", url: " + url + ", isReload: " + isReload);

            // Reloads change neither the stored URL nor history, so only new entries are handled.
            if (!isReload) {
                if (callback != null) {
                    BrowserTabFragment fragment = ((WebViewCallback) callback).fragment;
                    BrowserTabFragment.logger.debug("==> onPageUrlChanged, tabId: " + fragment.tabId + ", url: " + url);
                    if (BrowserUtils.isHomePageUrl(url)) {
                        // Home page becomes null, so the stored tab URL is cleared and
                        // shouldRecordHistory receives null.
                        url = null;
                    }
                    PresenterProvider presenterProvider = fragment.presenterProvider;
                    ((BrowserTabContract) presenterProvider.getPresenter()).updateTabUrl(fragment.tabId, url);
                    if (BrowserUtils.shouldRecordHistory(url)) {
                        ((BrowserTabContract) presenterProvider.getPresenter()).addHistory(url, getTitle());
                    }
                    // Button state is refreshed here as well as in onPageStarted, since the
                    // history list may have changed.
                    fragment.bottomBar.setBackwardButtonEnabled(canGoBack());
                    fragment.bottomBar.setForwardButtonEnabled(canGoForward());
                }
            }
        }

        @Override
        public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            logger2.error("==> onReceivedError, tabId: " + tabId + ", errorCode: " + error.getErrorCode() + ", description: " + error.getDescription() + ", url: " + request.getUrl() + ", isForMainFrame: " + request.isForMainFrame(), null);

            boolean isForMainFrame = request.isForMainFrame();
            // Failures of images, scripts and other subresources are only logged; just main-frame
            // errors show the error view.
            if (!isForMainFrame) {
                return;
            }

            // Raising the id first invalidates any visual-state callback already posted, so it
            // cannot clear the new error.
            visualRequestId++;
            errorShown = true;
            if (callback != null) {
                String description = error.getDescription().toString();
                BrowserTabFragment fragment = ((WebViewCallback) callback).fragment;
                fragment.errorView.setVisibility(View.VISIBLE);
                WebBrowserErrorView errorView = fragment.errorView;
                // The message embeds getUrl, the view's current URL, rather than request.getUrl;
                // Html.fromHtml renders the string resource's markup.
                errorView.messageText.setText(Html.fromHtml(errorView.getContext().getString(R.string.msg_web_site_error, getUrl())));
                errorView.descriptionText.setText(description);
            }
        }

    }
}
