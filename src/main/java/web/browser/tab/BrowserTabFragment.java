/*
 * Hosts one browser tab: a fragment that owns a TabWebView, a home view, an error view, a location
 * bar and a bottom bar. It routes their events to the presenter, or to the hosting activity when
 * that activity implements BrowserTabHost. onViewCreated binds the views, restores the tab ID,
 * wires the WebView and hands the choice of first page to PendingUrlConsumer through a runnable on
 * ThreadPools.EXECUTOR. Lifecycle and visibility changes funnel into onActive and onInactive,
 * which resume or pause the WebView, notify the presenter and save a thumbnail. Each page start
 * calls updateNavigationState, which switches between the home view, with its shortcuts and ad
 * slot, and the location bar's loading state.
 */
package web.browser.tab;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DiffUtil;

import adapter.ShortcutAdapter;
import app.analytics.Logger2;
import app.analytics.ThreadPools;
import mvp.RequiresPresenter;
import app.browser.BookmarkDeleteDialog;
import browser.FavIconLoader;
import browser.SharedInstanceHolder;
import browser.WebUrlDeleteController;
import contract.BrowserTabContract;
import contract.BrowserTabView;
import app.async.dispatch.DispatchRunnable;
import app.browser2.DownloadListenerImpl;
import presenter.DialogController;
import mvp.PresenterProvider;
import app.support.InstallTimeStore;
import app.tabs.QuickSiteItem;
import app.utils.AppUtils;
import browserutil.BrowserUtils;
import app.ui.widget.ActionPopupMenu;

import java.util.ArrayList;

import ora.lib.securebrowser.model.BookmarkInfo;
import ora.lib.securebrowser.ui.presenter.WebBrowserTabPresenter;
import ora.lib.securebrowser.ui.view.BrowserBottomBar;
import ora.lib.securebrowser.ui.view.BrowserLocationBar;
import ora.lib.securebrowser.ui.view.TabWebView;
import ora.lib.securebrowser.ui.view.WebBrowserErrorView;
import ora.lib.securebrowser.ui.view.WebBrowserHomeView;

import phone.clean.master.battery.antivirus.ora.R;

@RequiresPresenter(WebBrowserTabPresenter.class)
public class BrowserTabFragment extends DialogController<BrowserTabContract>
        implements BrowserTabView
{
    /**
     * Both loggers refer to the same instance, assigned in the static block below.
     */
    public static final Logger2 LOG;
    public static final Logger2 logger;
    /** The presenter, reached as TabWebView and the bars expect. */
    public final PresenterProvider presenterProvider = presenterHolder;
    public long tabId;
    /**
     * Initialised at construction and refreshed on every onActive; elapsed realtime is monotonic
     * since boot, so wall-clock changes do not affect it.
     */
    public long lastActiveTime = SystemClock.elapsedRealtime();
    /**
     * These view fields stay null until onViewCreated binds them; onActive, onInactive and
     * captureThumbnail assume they are set.
     */
    public TabWebView webView;
    public WebBrowserHomeView homeView;
    public WebBrowserErrorView errorView;
    public BrowserLocationBar locationBar;
    public BrowserBottomBar bottomBar;

    /**
     * Built at construction, before any view exists, and attached to the home view in
     * onViewCreated.
     */
    public final WebBrowserHomeView.HomeViewEventListener homeCallback = new HomeViewListener(this);

    /** The home view's listener; the home view's clicks reach this tab through it. */
    public static final class HomeViewListener implements WebBrowserHomeView.HomeViewEventListener
    {
        public final BrowserTabFragment fragment;

        public HomeViewListener(BrowserTabFragment fragment)
        {
            this.fragment = fragment;
        }
    }

    /**
     * Builds the overflow menu anew on each call, so its entries reflect the current state: the
     * set differs while the home view is visible, and the desktop-site and background-mode checks
     * are read at that moment. Each entry's numeric ID is what the click listener receives. The
     * IDs are not in display order; for example, downloads (3) is listed after bookmarks (10).
     */
    public static void showOptionsMenu(BrowserTabFragment tab, View view)
    {
        ArrayList<ActionPopupMenu.MenuEntry> menuEntries = new ArrayList<>();

        // 0 is View.VISIBLE, so this is true only while the home page is shown, not while the home
        // view is invisible or gone.
        boolean viewingHome = tab.homeView.getVisibility() == 0;

        // Add Shortcut is only enabled when viewing Home
        if (viewingHome)
        {
            menuEntries.add(new ActionPopupMenu.ActionItem(1, R.drawable.ic_vector_browser_create_shortcut,
                    tab.getString(R.string.create_shortcut)));
        }

        menuEntries.add(new ActionPopupMenu.ActionItem(2, R.drawable.ic_vector_browser_add_tab,
                tab.getString(R.string.new_tab)));

        // Share, text size, find, desktop site and print act on a loaded page, so they are offered
        // only when the home view is not showing.
        if (!viewingHome)
        {
            menuEntries.add(new ActionPopupMenu.DividerItem());

            menuEntries.add(new ActionPopupMenu.ActionItem(4, R.drawable.ic_vector_share,
                    tab.getString(R.string.share)));
            menuEntries.add(new ActionPopupMenu.ActionItem(5, R.drawable.ic_vector_browser_text_size,
                    tab.getString(R.string.title_text_size)));
            menuEntries.add(new ActionPopupMenu.ActionItem(6, R.drawable.ic_vector_browser_find_in_page,
                    tab.getString(R.string.title_find_in_page)));

            ActionPopupMenu.ActionItem desktopItem = new ActionPopupMenu.ActionItem(7,
                    R.drawable.ic_vector_browser_desktop_mode, tab.getString(R.string.title_desktop_site));
            desktopItem.checkable = true;
            // Checked when the presenter reports the current URL as set to desktop-site mode.
            desktopItem.checked = ((BrowserTabContract) tab.presenterProvider.getPresenter())
                    .isDesktopSite(tab.webView.getUrl());
            menuEntries.add(desktopItem);

            menuEntries.add(new ActionPopupMenu.ActionItem(8,
                    R.drawable.ic_vector_browser_print, tab.getString(R.string.title_browser_print_or_pdf)));
        }

        menuEntries.add(new ActionPopupMenu.DividerItem());

        menuEntries.add(new ActionPopupMenu.ActionItem(10, R.drawable.ic_vector_browser_bookmark,
                tab.getString(R.string.bookmarks)));
        menuEntries.add(new ActionPopupMenu.ActionItem(3, R.drawable.ic_vector_browser_downloads,
                tab.getString(R.string.downloads)));
        menuEntries.add(new ActionPopupMenu.ActionItem(11, R.drawable.ic_vector_browser_speed_test,
                tab.getString(R.string.speed_test)));
        menuEntries.add(new ActionPopupMenu.ActionItem(9, R.drawable.ic_vector_setting,
                tab.getString(R.string.settings)));

        // Add Test Web
        if (InstallTimeStore.isDebugEnabled(view.getContext()))
        {
            menuEntries.add(new ActionPopupMenu.ActionItem(100, R.drawable.ic_vector_bug, "Web Test"));
        }

        Context context = view.getContext();
        boolean isDevMode = AppUtils.isDevMode();
        SharedPreferences prefs = context.getSharedPreferences("secure_browser", 0);
        // Reads the web_bg_mode flag. It falls back to the dev-mode value when the key is absent
        // or no preferences object is returned; mode 0 is Context.MODE_PRIVATE.
        if (prefs != null ? prefs.getBoolean("web_bg_mode", isDevMode) : isDevMode)
        {
            ActionPopupMenu.ActionItem item = new ActionPopupMenu.ActionItem(101, R.drawable.ic_vector_bug, "BG Mode");
            item.checkable = true;
            // The check mark mirrors the WebView's current background mode.
            item.checked = tab.webView.getBackgroundMode();
            menuEntries.add(item);
        }

        ActionPopupMenu actionPopupMenu = new ActionPopupMenu(view);
        // Forces the custom popup rather than a platform menu; clicks go to OptionsMenuListener,
        // which receives both the tab and the anchor view.
        actionPopupMenu.useNativeMenu = false;
        actionPopupMenu.items = menuEntries;
        actionPopupMenu.listener = new OptionsMenuListener(tab, view);
        actionPopupMenu.show();
    }

    @Override
    public final void setTextZoom(final int textZoom)
    {
        this.webView.setTextZoom(textZoom);
    }

    /**
     * Snapshots whichever layer is on top: the home view first, then the error view, otherwise the
     * WebView. The bitmap is half size and may be null; see viewToBitmap.
     */
    public final Bitmap captureThumbnail()
    {
        View targetView = this.webView;
        if (this.homeView.getVisibility() == 0)
        {
            targetView = this.homeView;
        }
        else if (this.errorView.getVisibility() == 0)
        {
            targetView = this.errorView;
        }
        return viewToBitmap(targetView);
    }

    /**
     * Loads the URL unless the WebView already reports exactly that URL, so repeated calls do not
     * reload the page; null is ignored after logging. The comparison is exact string equality, so
     * a URL differing only by a trailing slash still triggers a load.
     */
    public final void navigateUrl(final String url)
    {
        StringBuilder sb = new StringBuilder();
        sb.append("==> navigateUrl, tabId: ").append(this.tabId)
                .append(", url: ").append(url);
        LOG.debug(sb.toString());
        if (url == null)
        {
            return;
        }
        if (!url.equals(this.webView.getUrl()))
        {
            this.webView.loadUrl(url);
        }
    }

    /**
     * Runs when the tab becomes visible, called from onResume or onHiddenChanged.
     */
    public final void onActive()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("==> onActive, tabId: ").append(this.tabId);
        LOG.debug(sb.toString());
        this.lastActiveTime = SystemClock.elapsedRealtime();
        this.webView.onResume();
        // Back and forward state is re-read from the WebView here, because onPageBeginToStart
        // disables both buttons.
        this.bottomBar.setBackwardButtonEnabled(this.webView.canGoBack());
        this.bottomBar.setForwardButtonEnabled(this.webView.canGoForward());
        String currentUrl = this.webView.getUrl();
        // The presenter receives null for a home URL, so it only ever sees real page URLs.
        PresenterProvider presenterProvider = this.presenterProvider;
        ((BrowserTabContract) presenterProvider.getPresenter())
                .onTabActive(BrowserUtils.isHomeUrl(currentUrl) ? null : currentUrl);
    }

    /**
     * Counterpart of onActive. The thumbnail is saved under this tab's ID after the presenter is
     * told the tab is inactive, and it may be null when no drawing cache could be built.
     */
    public final void onInactive()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("==> onInActive, tabId: ").append(this.tabId);
        LOG.debug(sb.toString());
        this.webView.onPause();
        BrowserTabContract presenter = (BrowserTabContract) this.presenterProvider.getPresenter();
        presenter.onTabInactive();
        presenter.saveTabSnapshot(this.tabId, captureThumbnail());
    }

    /**
     * Switches the tab between home mode and page-loading mode for url. For a home URL, the work
     * runs only on the transition into the home view and only while the fragment is attached to an
     * activity. For any other URL, the home view is hidden and the location bar shows its loading
     * state.
     */
    public final void updateNavigationState(final String url)
    {
        if (BrowserUtils.isHomeUrl(url))
        {
            // Skipping when the view is already visible avoids rebuilding the shortcut list and
            // re-checking the ad on every start of the home page.
            if (this.homeView.getVisibility() != View.VISIBLE)
            {
                FragmentActivity activity = this.getActivity();
                if (activity != null)
                {
                    this.homeView.setVisibility(View.VISIBLE);

                    // Make sure the shared instance exists
                    if (SharedInstanceHolder.instance == null)
                    {
                        synchronized (SharedInstanceHolder.class)
                        {
                            if (SharedInstanceHolder.instance == null)
                            {
                                SharedInstanceHolder.instance = new SharedInstanceHolder();
                            }
                        }
                    }

                    // Fixed list of eight quick-site shortcuts, each with a URL, a label and an
                    // icon.
                    ArrayList<QuickSiteItem> siteEntries = new ArrayList<>();
                    siteEntries.add(new QuickSiteItem("https://www.google.com/", "Google",
                            R.drawable.ic_browser_nav_google));
                    siteEntries.add(new QuickSiteItem("https://www.youtube.com/", "Youtube",
                            R.drawable.ic_browser_nav_youtube));
                    siteEntries.add(new QuickSiteItem("https://www.facebook.com/", "Facebook",
                            R.drawable.ic_browser_nav_facebook));
                    siteEntries.add(new QuickSiteItem("https://www.amazon.com/", "Amazon",
                            R.drawable.ic_browser_nav_amazon));
                    siteEntries.add(new QuickSiteItem("https://www.instagram.com/", "Instagram",
                            R.drawable.ic_browser_nav_instagram));
                    siteEntries.add(new QuickSiteItem("https://x.com/", "X (Twitter)",
                            R.drawable.ic_browser_nav_twitter));
                    siteEntries.add(new QuickSiteItem("https://www.reddit.com/", "Reddit",
                            R.drawable.ic_browser_nav_reddit));
                    siteEntries.add(new QuickSiteItem("https://www.tiktok.com/", "Tiktok",
                            R.drawable.ic_browser_nav_tiktok));

                    ShortcutAdapter siteAdapter = this.homeView.shortcutAdapter;
                    ArrayList items = siteAdapter.shortcuts;
                    // calculateDiff runs now, while the adapter's list still holds the old
                    // entries. The same list object is then refilled in place, and only the
                    // recorded changes are dispatched to the adapter.
                    DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
                            new ShortcutAdapter.DiffCallback(items, siteEntries));
                    items.clear();
                    items.addAll(siteEntries);
                    diffResult.dispatchUpdatesTo(siteAdapter);

                    com.velvotra.core.AdsManager.NativeAdPresenter2 adPresenter = this.homeView.adBanner;
                    // An existing ad younger than 60000 ms is kept. For example, a last refresh 30
                    // s ago skips loading, while one 90 s ago destroys the old ad, hides its
                    // container and posts a new load. With no ad present, a load is always posted.
                    if (adPresenter != null && SystemClock.elapsedRealtime() - this.homeView.lastRefreshTime < 60000L)
                    {
                        WebBrowserHomeView.LOG.debug("Already show native ad within 1 minute, no need to load new ad");
                    }
                    else
                    {
                        if (adPresenter != null)
                        {
                            adPresenter.destroy();
                            this.homeView.adBanner = null;
                            this.homeView.adContainer.setVisibility(View.GONE);
                        }

                        // Posted to the home view's message queue rather than run inline.
                        this.homeView.post(new io.bidmachine.media3.exoplayer.video.DispatchRunnable(
                                17, this.homeView, activity));
                    }
                }
            }
        }
        else
        {
            // Every URL that is not a home URL takes this branch, including null and empty.
            this.homeView.setVisibility(View.GONE);

            BrowserLocationBar locationBar = this.locationBar;
            // A null or empty url, as when the tab opens from an opener message, shows the loading
            // string instead.
            String title = !TextUtils.isEmpty(url) ? url
                    : getString(R.string.loading);
            locationBar.setTitle(title);

            // Resets the icon to the default; no page favicon is loaded here.
            FavIconLoader.showFavIcon(R.drawable.ic_vector_browser_fav_default_white,
                    locationBar.favIconView, null);

            // While loading, the location bar shows the pause button in place of refresh;
            // location-bar action 2 stops the load.
            locationBar.refreshButton.setVisibility(View.GONE);
            locationBar.pauseButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void setBookmarkAdded(final boolean added)
    {
        this.bottomBar.setBookmarkAdded(added);
    }

    @Override
    public final void setTabButtonCount(final int count)
    {
        this.bottomBar.setTabButtonCount(count);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_web_browser, container, false);
    }

    @Override
    public final void onDestroy()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("==> onDestroy, tabId: ").append(this.tabId);
        LOG.debug(sb.toString());

        // The callback is detached first, so the WebView's teardown cannot call back into this
        // fragment; clearCache(true) also deletes the disk cache files.
        this.webView.setTabWebViewCallback(null);
        this.webView.clearHistory();
        this.webView.clearCache(true);
        this.webView.clearSslPreferences();
        // destroy comes last; the WebView must not be used after it, and super.onDestroy follows.
        this.webView.destroy();

        super.onDestroy();
    }

    @Override
    public final void onHiddenChanged(final boolean hidden)
    {
        // Hiding and showing this fragment map directly to onInactive and onActive.
        if (hidden)
        {
            onInactive();
        }
        else
        {
            onActive();
        }
    }

    @Override
    public final void onPause()
    {
        // A hidden tab already went inactive through onHiddenChanged, so only a visible tab is
        // deactivated here; this keeps each onInactive paired with one onActive.
        if (!this.isHidden())
        {
            onInactive();
        }

        super.onPause();
    }

    @Override
    public final void onResume()
    {
        // super.onResume runs first, so the fragment is resumed before the tab reactivates; a
        // hidden tab stays inactive until it is shown.
        super.onResume();

        if (!this.isHidden())
        {
            onActive();
        }
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState)
    {
        // Saved so that onViewCreated restores the same tab ID after recreation, taking precedence
        // over the arguments.
        outState.putLong("tab_id", this.tabId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState)
    {
        // Every view is bound and given its listener before the WebView is wired and the first
        // navigation state is shown.
        super.onViewCreated(view, savedInstanceState);

        this.homeView = view.findViewById(R.id.web_browser_home);
        this.homeView.setCallback(this.homeCallback);

        this.errorView = view.findViewById(R.id.web_browser_error);
        this.errorView.setCallback(new io.bidmachine.media3.exoplayer.trackselection.TaggedCallback(this, 13));

        this.locationBar = view.findViewById(R.id.location_bar);
        this.locationBar.setBrowserLocationBarListener(this.locationBarListener);

        this.bottomBar = view.findViewById(R.id.browser_bottom_bar);
        this.bottomBar.setListener(this.bottomBarListener);

        // Both buttons start disabled because a fresh WebView has no history; onActive later sets
        // them from canGoBack and canGoForward.
        this.bottomBar.setBackwardButtonEnabled(false);
        this.bottomBar.setForwardButtonEnabled(false);

        // Precondition: the fragment was created with arguments. They are read on every creation,
        // whether or not state is being restored.
        Bundle arguments = getArguments();

        if (savedInstanceState != null)
        {
            this.tabId = savedInstanceState.getLong("tab_id");
        }
        else
        {
            this.tabId = arguments.getLong("wbt://tab_id");
        }

        String newUrl = arguments.getString("wbt://new_url");
        // The opener message carries a window-open request; PendingUrlConsumer hands this tab's
        // WebView back through it.
        Message parentWebViewMsg = (Message) arguments.getParcelable("wbt://opener_message");

        StringBuilder sb = new StringBuilder();
        sb.append("==> initWebView, tabId: ").append(this.tabId)
                .append(", newUrl: ").append(newUrl);
        // Only whether the message exists is logged, not its contents.
        String parentMsgState = parentWebViewMsg != null ? "NotNull" : "Null";
        sb.append(", parentWebViewMsg: ").append(parentMsgState);
        LOG.debug(sb.toString());

        this.webView = view.findViewById(R.id.web_view);
        this.webView.setTabWebViewCallback(this.webViewCallback);

        Context debugContext = this.webView.getContext();
        boolean isDevMode = AppUtils.isDevMode();
        SharedPreferences debugPrefs = debugContext.getSharedPreferences("secure_browser", 0);
        boolean webDebuggingEnabled = debugPrefs != null
                ? debugPrefs.getBoolean("web_contents_debugging", isDevMode) : isDevMode;
        // This switch is static and applies to every WebView in the process, not only this tab. It
        // follows the web_contents_debugging preference, which defaults to the dev-mode flag.
        WebView.setWebContentsDebuggingEnabled(webDebuggingEnabled);

        this.webView.setOnCreateContextMenuListener(new ContextMenuHandler(this));

        FragmentActivity activity = getActivity();
        TabWebView webView = this.webView;
        long tabIdValue = this.tabId;
        PendingUrlConsumer urlConsumer = new PendingUrlConsumer(this, newUrl, parentWebViewMsg);
        // The tab ID, the clients and the download listener are set before the dispatch below, so
        // they are in place before the consumer can start the first load.
        webView.tabId = tabIdValue;
        webView.setWebChromeClient(webView.new ChromeClient(activity));
        webView.setWebViewClient(webView.new WebClient(activity));
        webView.setDownloadListener(new DownloadListenerImpl(webView));
        // Runs on ThreadPools.EXECUTOR with urlConsumer, which picks the first page once it
        // receives a saved URL; the precedence rules are in PendingUrlConsumer.
        ThreadPools.EXECUTOR.execute(new DispatchRunnable(webView, activity, urlConsumer, 24));

        this.webView.setFindListener(new FindResultListener(this));

        // Sets the bars' first state immediately: no URL and no opener means the home page. Here
        // an opener wins over newUrl and shows the loading title.
        if (newUrl == null && parentWebViewMsg == null)
        {
            updateNavigationState("file:///android_asset/secure_browser/home.html");
        }
        else
        {
            if (parentWebViewMsg != null)
            {
                updateNavigationState(null);
            }
            else
            {
                updateNavigationState(newUrl);
            }
        }

        // Removed so that a recreated fragment reads null here and does not try to hand its
        // WebView to the opener a second time.
        arguments.remove("wbt://opener_message");

        Context context = view.getContext();
        SharedPreferences prefs = context.getSharedPreferences("secure_browser", 0);
        // The shortcut suggestion is a one-time prompt; the flag is stored right after it is shown
        // and, once true, skips this block.
        boolean hasSuggestion = prefs != null && prefs.getBoolean("has_suggest_create_shortcut", false);

        if (!hasSuggestion)
        {
            BrowserUtils.suggestCreateShortcut(this.getActivity());

            Context prefsContext = view.getContext();
            SharedPreferences prefs2 = prefsContext.getSharedPreferences("secure_browser", 0);
            SharedPreferences.Editor editor = null;
            if (prefs2 != null)
            {
                editor = prefs2.edit();
            }
            if (editor != null)
            {
                editor.putBoolean("has_suggest_create_shortcut", true);
                // apply writes to disk in the background without blocking the calling thread.
                editor.apply();
            }
        }
    }

    /** The tab's WebView callback; TabWebView casts its callback to this to reach the tab. */
    public abstract static class WebViewCallback implements TabWebView.TabCallback
    {
        /**
         * Both fields refer to the same fragment.
         */
        public final BrowserTabFragment fragment;
        public final BrowserTabFragment browserTabFragment;

        public WebViewCallback(BrowserTabFragment fragment)
        {
            this.fragment = fragment;
            this.browserTabFragment = fragment;
        }

        /**
         * Handles a URL that resolved to an Intent; hasInitialUrl marks a tab that was opened only
         * for that URL, and such a tab is closed afterwards.
         */
        public abstract void onJumpUrl(Intent intent, boolean hasInitialUrl, boolean triggeredFromExternal);

        public abstract boolean shouldOverrideUrl(String url);

        /**
         * Called as a page begins loading; it resets the bars to their loading state.
         */
        public abstract void onPageBeginToStart(String url);
    }

    /** The location bar's listener; the action codes are those of BrowserLocationBar. */
    public abstract static class LocationBarListener implements BrowserLocationBar.BrowserLocationBarListener
    {
        public final BrowserTabFragment fragment;
        public final BrowserTabFragment browserTabFragment;

        public LocationBarListener(BrowserTabFragment fragment)
        {
            this.fragment = fragment;
            this.browserTabFragment = fragment;
        }

        /**
         * Receives the numeric action codes that the switch in the instance initializer handles.
         */
        public abstract void onLocationBarAction(View view, int action);
    }

    /** The bottom bar's listener; the action codes are those of BrowserBottomBar. */
    public abstract static class BottomBarActionHandler implements BrowserBottomBar.BookmarkListener
    {
        public final BrowserTabFragment browserTabFragment;

        public BottomBarActionHandler(BrowserTabFragment fragment)
        {
            this.browserTabFragment = fragment;
        }

        public abstract void onBottomBarAction(int action);
    }

    /**
     * Contract for the hosting activity. Each call site here checks getActivity() instanceof
     * BrowserTabHost first, so a host that does not implement it receives none of these calls.
     */
    public interface BrowserTabHost
    {
        void closeTab(long tabId);

        void openUrlInNewTab(long tabId, Message parentWebViewMsg, String newUrl);

        /**
         * newTab receives the triggeredFromExternal flag passed to onJumpUrl.
         */
        void openExternalApp(Intent intent, String packageName, boolean newTab);

        void addBookmark(String url, String title, String action1, String action2);

        void openTabList();

        void onTabDismissed();

        void onActive();

        void onLinkLongPressed(long tabId, String linkUrl, String imageUrl, String title, String currentUrl);

        void onUrlChanged(String url);

        boolean onShowFileChooser(ValueCallback<Uri[]> uploadFiles, WebChromeClient.FileChooserParams fileChooserParams);

        /**
         * The default methods forward to their counterparts, so an implementer only needs to
         * supply openUrlInNewTab and onShowFileChooser.
         */
        default void openTabWindow(long tabId, Message parentWebViewMsg, String newUrl)
        {
            openUrlInNewTab(tabId, parentWebViewMsg, newUrl);
        }

        default boolean showFileChooser(ValueCallback<Uri[]> uploadFiles, WebChromeClient.FileChooserParams fileChooserParams)
        {
            return onShowFileChooser(uploadFiles, fileChooserParams);
        }
    }

    /**
     * Assigned in the instance initializer below, which runs during construction after the field
     * initializers above, so all three listeners exist before onViewCreated attaches them.
     */
    public final TabWebView.TabCallback webViewCallback;

    public final BrowserLocationBar.BrowserLocationBarListener locationBarListener;

    public final BrowserBottomBar.BookmarkListener bottomBarListener;

    /**
     * Runs once, when the class loads.
     */
    static
    {
        LOG = new Logger2(BrowserTabFragment.class.getSimpleName());
        logger = LOG;
    }

    {
        // The anonymous subclasses read the fragment's members directly, such as tabId, bottomBar
        // and presenterProvider.
        webViewCallback = new WebViewCallback(this)
        {
            public void onJumpUrl(Intent intent, boolean hasInitialUrl, boolean triggeredFromExternal)
            {
                StringBuilder sb1 = new StringBuilder();
                sb1.append("==> handleJumpUrl, tabId: ").append(tabId).append(", intent: ").append(intent);
                LOG.debug(sb1.toString());
                try
                {
                    try
                    {
                        FragmentActivity activity = getActivity();
                        // Without a BrowserTabHost nothing is launched; the finally block also
                        // needs a host before it can act.
                        if (activity instanceof BrowserTabHost)
                        {
                            BrowserTabHost host = (BrowserTabHost) activity;
                            // If an activity resolves the intent, the host opens that app by
                            // package. Otherwise, a non-empty browser_fallback_url extra opens in
                            // a new tab.
                            ComponentName componentName = intent.resolveActivity(activity.getPackageManager());

                            StringBuilder sb2 = new StringBuilder();
                            sb2.append("intent.resolveActivity, componentName: ");
                            String componentStr = componentName != null ? componentName.toString() : "null";
                            sb2.append(componentStr);
                            LOG.debug(sb2.toString());

                            if (componentName != null)
                            {
                                host.openExternalApp(intent, componentName.getPackageName(), triggeredFromExternal);
                            }
                            else
                            {
                                String fallbackUrl = intent.getStringExtra("browser_fallback_url");

                                StringBuilder sb3 = new StringBuilder();
                                sb3.append("Fail to resolve activity, intent: ").append(intent).append(", fallback_url: ").append(fallbackUrl);
                                LOG.debug(sb3.toString());

                                if (!TextUtils.isEmpty(fallbackUrl))
                                {
                                    long tabIdValue = tabId;
                                    // The null opener message makes the fallback an ordinary URL
                                    // load rather than a window handoff.
                                    host.openUrlInNewTab(tabIdValue, null, fallbackUrl);
                                }
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        // Exceptions, for example from a null intent or a failing launch, are
                        // logged rather than rethrown, and the finally block still runs.
                        LOG.error(null, e);
                    }
                }
                finally
                {
                    // Runs whether or not the jump succeeded, so a tab created only to carry this
                    // initial URL is closed rather than left blank.
                    if (hasInitialUrl)
                    {
                        FragmentActivity activity3 = getActivity();
                        if (activity3 instanceof BrowserTabHost)
                        {
                            StringBuilder sb5 = new StringBuilder();
                            sb5.append("Close initial url tab, tabId: ").append(tabId).append(", intent: ").append(intent);
                            LOG.debug(sb5.toString());

                            ((BrowserTabHost) activity3).closeTab(tabId);
                        }
                    }
                }
            }

            public boolean shouldOverrideUrl(String url)
            {
                // Returns true when the presenter marks url for desktop-site mode.
                BrowserTabContract presenter = (BrowserTabContract) presenterProvider.getPresenter();
                return presenter.isDesktopSite(url);
            }

            public void onPageBeginToStart(String url)
            {
                StringBuilder sb = new StringBuilder();
                sb.append("==> onPageBeginToStart, tabId: ").append(tabId).append(", url: ").append(url);
                LOG.debug(sb.toString());

                // The bookmark and navigation buttons are disabled as the page starts; onActive
                // re-enables back and forward from the WebView's history.
                updateNavigationState(url);

                bottomBar.setBookmarkEnabled(false);

                bottomBar.setBackwardButtonEnabled(false);
                bottomBar.setForwardButtonEnabled(false);
            }
        };

        // Maps location-bar action codes to WebView calls; any unlisted code is ignored.
        locationBarListener = new LocationBarListener(this)
        {
            public void onLocationBarAction(View view, int action)
            {
                switch (action)
                {
                    case 0:
                    {
                        // Code 0 loads the bundled home page asset, the same one shown for a new
                        // tab that has no URL and no opener.
                        webView.loadUrl("file:///android_asset/secure_browser/home.html");
                        break;
                    }
                    case 1:
                    {
                        webView.reload();
                        break;
                    }
                    case 2:
                    {
                        webView.stopLoading();
                        break;
                    }

                    case 3:
                    {
                        showOptionsMenu(BrowserTabFragment.this, view);
                        break;
                    }

                    // findNext(true) moves to the next match and false to the previous one; the
                    // results arrive in FindResultListener, which updates the counter.
                    case 11:
                        webView.findNext(true);
                        break;
                    case 10:
                        webView.findNext(false);
                        break;
                    case 12:
                        locationBar.setInSearchMode(false);
                        break;
                    default:
                        break;
                }
            }
        };

        // Maps bottom-bar action codes; code 3 and any other unlisted code do nothing here.
        bottomBarListener = new BottomBarActionHandler(this)
        {
            public void onBottomBarAction(int action)
            {
                switch (action)
                {
                    case 1:
                        webView.goBack();
                        break;
                    case 2:
                        webView.goForward();
                        break;
                    // The bookmark button toggles. If the current URL is already bookmarked, a
                    // delete confirmation is shown; otherwise the presenter adds a bookmark with
                    // the page title and URL.
                    case 5:
                    {
                        WebUrlDeleteController bookmarkMgr = WebUrlDeleteController.getInstance(getContext());
                        String currentUrl = webView.getUrl();
                        BookmarkInfo existingBookmark = bookmarkMgr.bookmarkDao.getBookmarkByUrl(currentUrl);

                        if (existingBookmark != null)
                        {
                            String title = webView.getTitle();
                            BookmarkDeleteDialog deleteDialog = new BookmarkDeleteDialog();
                            Bundle dialogArgs = new Bundle();
                            // The dialog receives the bookmark's ID and the page's current title
                            // through its arguments.
                            dialogArgs.putLong("bookmark_id", existingBookmark.id);
                            dialogArgs.putString("title", title);
                            deleteDialog.setArguments(dialogArgs);
                            deleteDialog.dialogHelper.showDialogInHost(BrowserTabFragment.this, "DeleteBookmarkConfirmDialogFragment");
                        }
                        else
                        {
                            String title = webView.getTitle();
                            String url = webView.getUrl();
                            ((BrowserTabContract) presenterProvider.getPresenter()).addBookmark(title, url);
                        }
                        break;
                    }
                    // Code 4 calls the host's onActive, not this tab's.
                    case 4:
                    {
                        FragmentActivity activity = getActivity();
                        if (activity instanceof BrowserTabHost)
                        {
                            ((BrowserTabHost) activity).onActive();
                        }
                        break;
                    }
                    case 6:
                    {
                        FragmentActivity activity2 = getActivity();
                        if (activity2 instanceof BrowserTabHost)
                        {
                            ((BrowserTabHost) activity2).openTabList();
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Renders view through its drawing cache at half size; for example, a 1080x1920 cache gives a
     * 540x960 bitmap. The view's cache settings are saved first and restored afterwards. Returns
     * null when no usable cache was produced, for example for a zero-size view.
     */
    private static Bitmap viewToBitmap(View view)
    {
        boolean drawingCacheEnabled = view.isDrawingCacheEnabled();
        boolean willNotCache = view.willNotCacheDrawing();

        view.setDrawingCacheEnabled(true);
        view.setWillNotCacheDrawing(false);
        view.buildDrawingCache();

        Bitmap bitmap = null;
        Bitmap cache = view.getDrawingCache();

        if (cache != null && !cache.isRecycled())
        {
            Matrix matrix = new Matrix();
            matrix.setScale(0.5f, 0.5f);

            // createBitmap with a non-identity matrix produces a new scaled bitmap, separate from
            // the drawing cache.
            bitmap = Bitmap.createBitmap(cache, 0, 0, cache.getWidth(),
                    cache.getHeight(), matrix, false);
        }

        // Restores both settings to the values saved on entry.
        view.setWillNotCacheDrawing(willNotCache);
        view.setDrawingCacheEnabled(drawingCacheEnabled);

        return bitmap;
    }
}
