/*
 * Hosts the secure browser's tabs and acts as the view for its presenter, turning presenter
 * callbacks into fragment transactions, dialogs, message-bar notices and launches of the edit-URL,
 * bookmark, tab-manager and file-chooser screens. Each tab is a BrowserTabFragment found by a tag
 * built from its tab id, and currentTabId records which one is shown. syncTabs removes the
 * fragments of tabs the presenter no longer holds, then calls navigateTo, which hides the previous
 * tab's fragment and shows or adds the target one in a single transaction. Back presses fall
 * through a fixed chain: blocked flag, running new-tab animation, search mode, web history, the
 * presenter's pending tab, and finally the exit dialog. finish() is routed through an
 * interstitial, and onConfirm performs the real finish.
 */
package ora.lib.securebrowser.ui.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.emoji2.text.i_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.utils.InterstitialUtil;
import app.browser2.NewTabAnimatorListener;
import app.applock.UiTaskRunnable;
import common.ActivityBase;
import contract.BrowserView;
import browserbase.BaseMvpActivity;
import browserbase.FragmentStateListener;
import browserbase.ManageTabResultCallback;
import browserbase.NewTabAnimationCallback;
import app.callback2.ListenerCallback;
import com.velvotra.core.AdsManager;
import contract.WebBrowserPresenterApi;
import browserview.WebBrowserView;
import app.browser.DownloadConfirmDialog;
import app.browser.ExitConfirmDialog;
import app.browser.OpenAppConfirmDialog;
import app.browser.WebElementOptionDialog;
import download.DownloadPermissionCallback;
import fileopen.FileOpenListener;
import web.browser.tab.BrowserTabFragment;
import io.bidmachine.ads.networks.mraid.g_2;
import io.bidmachine.media3.exoplayer.k_2;
import app.analytics.Logger2;
import mvp.RequiresPresenter;
import permission.PermissionRequester;
import app.tabs.BrowserTab;
import updatelisteners.TaskCompleteUpdateListener;
import browserutil.BrowserUtils;
import browsersettings.BrowserSettingsHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import ora.lib.securebrowser.ui.presenter.WebBrowserPresenter;
import ora.lib.securebrowser.ui.view.BrowserMessageBar;
import ora.lib.securebrowser.ui.view.NewTabAnimationView;
import ora.lib.securebrowser.ui.view.WebBrowserExitAnimView;

import phone.clean.master.battery.antivirus.ora.R;

/**
 * The annotation names the presenter class. Its instance is reached through presenterProvider, and
 * the activity passes user actions such as tab closing, downloads and URL loading on to it.
 */
@RequiresPresenter(WebBrowserPresenter.class)
public class WebBrowserActivity extends BaseMvpActivity<WebBrowserPresenterApi> implements WebBrowserView, BrowserView, BrowserTabFragment.BrowserTabHost, ActivityBase {
    public static final Logger2 LOG = new Logger2("WebBrowserActivity");

    /**
     * Downloads ask for this permission only below API 30; from API 30 it is not requested.
     */
    public static final String[] STORAGE_PERMISSIONS = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Bound to the main looper, so tasks posted from syncTabs run on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The id of the tab whose fragment is shown; it starts at 0. The back handler, navigateTo and
     * syncTabs all look up the visible fragment through getFragmentTag of this id.
     */
    public long currentTabId;
    public PermissionRequester permissionRequester;
    public NewTabAnimationView newTabAnimationView;
    public BrowserMessageBar messageBar;
    public View loadingView;

    /**
     * While true, the back callback returns at once and consumes the press without doing anything.
     */
    public boolean isBackPressBlocked = false;

    public WebBrowserActivity() {
    }

    /**
     * navigateTo, syncTabs and the back handler all locate a tab's fragment by this tag, so every
     * caller must build it here from the same tab id.
     */
    public static String getFragmentTag(long tabId) {
        return i_2.n("wb://tabId=", tabId);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // If the base class already finished the activity during its onCreate, no layout is
        // inflated and no callbacks or receivers are registered.
        if (isFinishing()) {
            return;
        }


        this.setContentView(R.layout.activity_web_browser);
        this.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                if (isBackPressBlocked)
                    return;
                NewTabAnimationView animView = WebBrowserActivity.this.newTabAnimationView;
                // A back press during the new-tab animation drops the animation's pending callback
                // and returns, so the new tab is not opened when the animation ends.
                if (animView.isAnimating) {
                    animView.callback = null;
                    return;
                }
                BrowserTabFragment fragment = (BrowserTabFragment) WebBrowserActivity.this.getSupportFragmentManager().findFragmentByTag(getFragmentTag(WebBrowserActivity.this.currentTabId));
                if (fragment != null) {
                    // Visibility 0 is View.VISIBLE. An open search view is closed first, before
                    // any web history is walked back.
                    if (fragment.locationBar.searchView.getVisibility() == 0) {
                        fragment.locationBar.setInSearchMode(false);
                        return;
                    }

                    if (fragment.webView.canGoBack()) {
                        fragment.webView.goBack();
                        return;
                    }
                }

                // A true result means the presenter handled the press itself, so the exit dialog
                // is not shown.
                if (((WebBrowserPresenterApi) WebBrowserActivity.this.presenterProvider.get()).restorePendingTab()) {
                    return;
                }

                (new ExitConfirmDialog()).showDialog(WebBrowserActivity.this, "ExitWebBrowserConfirmDialogFragment");
            }
        });

        // Initialize views
        this.newTabAnimationView = this.findViewById(R.id.v_new_tab_animation);
        this.messageBar = this.findViewById(R.id.message_bar);
        this.loadingView = this.findViewById(R.id.v_loading);
        this.exitAnimView = this.findViewById(R.id.view_exit_anim);
        this.exitCompleteView = this.findViewById(R.id.rl_exit_complete);

        // The false argument registers the callbacks for this manager's own fragments only, not
        // for fragments nested inside them.
        FragmentStateListener callbacks = new FragmentStateListener(this);
        this.getSupportFragmentManager().registerFragmentLifecycleCallbacks(callbacks, false);

        // Mode 0 opens a private preferences file. Two separate edits record that the browser was
        // entered and when; each apply() writes to disk asynchronously.
        SharedPreferences secureBrowserSps = this.getSharedPreferences("secure_browser", 0);
        SharedPreferences.Editor secureBrowserSpsEditor = secureBrowserSps == null ? null : secureBrowserSps.edit();
        if (secureBrowserSpsEditor != null) {
            secureBrowserSpsEditor.putBoolean("has_entered_secure_browser", true);
            secureBrowserSpsEditor.apply();
        }
        long curr = System.currentTimeMillis();
        SharedPreferences secureBrowserSps0 = this.getSharedPreferences("secure_browser", 0);
        SharedPreferences.Editor secureBrowserSpsEditor0 = secureBrowserSps0 == null ? null : secureBrowserSps0.edit();
        if (secureBrowserSpsEditor0 != null) {
            secureBrowserSpsEditor0.putLong("last_entered_secure_browser_time", curr);
            secureBrowserSpsEditor0.apply();
        }

        // The receiver registered here is unregistered and the requester released in onDestroy.
        this.permissionRequester = new PermissionRequester(this, R.string.title_secure_browser);
        this.permissionRequester.registerReceiver();

    }

    /** Screenshots of the browser are blocked unless its settings allow them. */
    @Override
    public final void onResume() {
        super.onResume();
        // The mask limits the change to FLAG_SECURE, which is set or cleared from the current
        // setting. It is reapplied on every resume, so a setting changed elsewhere takes effect on
        // return.
        getWindow().setFlags(BrowserSettingsHelper.isScreenshotAllowed(this) ? 0 : WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public final void onDestroy() {
        if (this.permissionRequester != null) {
            this.permissionRequester.unregisterReceiver();
            this.permissionRequester = null;
        }
        // Listeners are removed before cancel(), because cancel() otherwise notifies them of the
        // cancel and end while the activity is being destroyed.
        WebBrowserExitAnimView exitAnimView = this.exitAnimView;
        Animator animator = exitAnimView == null ? null : exitAnimView.animator;
        if (animator != null) {
            animator.removeAllListeners();
            exitAnimView.animator.cancel();
            exitAnimView.animator = null;
        }

        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
        // The new intent must be stored first, because getUrlFromIntent reads it through
        // getIntent().
        this.setIntent(intent);
        String url = this.getUrlFromIntent();
        ((WebBrowserPresenterApi) this.presenterProvider.get()).searchSuggestions(url);
    }

    /**
     * Returns the intent's data URI as a string, or null when there is no intent or no data. The
     * finally block clears the intent on every path, so the URL is consumed once and a second call
     * returns null.
     */
    public final String getUrlFromIntent() {
        Uri uri;
        String url;
        try {
            Intent intent = this.getIntent();
            if (intent == null) {
                return null;
            }

            uri = intent.getData();
            if (uri == null) {
                return null;
            }

            url = uri.toString();
        } finally {
            this.setIntent(null);
        }

        return url;
    }

    @Override
    public final void reloadFromIntent() {
        String url = this.getUrlFromIntent();
        ((WebBrowserPresenterApi) this.presenterProvider.get()).searchSuggestions(url);
    }

    /** The presenter has loaded the tabs: show them, opening the intent's url. */
    @Override
    public final void refreshView() {
        this.reloadFromIntent();
    }

    /**
     * Switches the visible tab and loads url in it. All fragment changes go into one transaction
     * that is committed at the end.
     */
    public final void navigateTo(long tabId, Message msgFromParentWebView, String url) {
        String msg = "==> navigate, tabId: " + tabId +
                ", url: " + url +
                ", msgFromParentWebView: " + (msgFromParentWebView != null ? "NotNull" : "Null");
        LOG.d(msg);

        // Re-selecting the tab already shown with an empty URL is a no-op. The same tab with a
        // non-empty URL falls through and navigates it again.
        if (currentTabId == tabId && TextUtils.isEmpty(url) ) return;
        FragmentManager manager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction fragmentTransaction = manager.beginTransaction();

        // The previous tab's fragment is hidden only when the tab actually changes, and only if it
        // is not hidden already.
        if (this.currentTabId != tabId) {
            String oldFragmentTag = WebBrowserActivity.getFragmentTag(this.currentTabId);
            BrowserTabFragment oldBrowserTabFragment = (BrowserTabFragment) this.getSupportFragmentManager().findFragmentByTag(oldFragmentTag);
            if (oldBrowserTabFragment != null && !oldBrowserTabFragment.isHidden()) {
                fragmentTransaction.hide(oldBrowserTabFragment);
            }
        }

        // currentTabId is updated before the commit, so a back press right after this call already
        // looks up the new tab's fragment.
        this.currentTabId = tabId;
        String tag = WebBrowserActivity.getFragmentTag(tabId);
        BrowserTabFragment existBrowserTabFragment = (BrowserTabFragment) this.getSupportFragmentManager().findFragmentByTag(tag);
        // An existing fragment is reused: it is shown and asked to navigate, even when url is
        // empty.
        if (existBrowserTabFragment != null) {
            fragmentTransaction.show(existBrowserTabFragment);
            existBrowserTabFragment.navigateUrl(url);
        } else {
            // A new fragment reads its tab id, first URL and the opening page's message from these
            // arguments. The fragment is added under the tag so later lookups find it.
            BrowserTabFragment fragment = new BrowserTabFragment();
            Bundle args = new Bundle();
            args.putLong("wbt://tab_id", tabId);
            args.putString("wbt://new_url", url);
            args.putParcelable("wbt://opener_message", msgFromParentWebView);
            fragment.setArguments(args);
            fragmentTransaction.add(R.id.fragment_container, fragment, tag);
        }

        fragmentTransaction.commit();
    }

    @Override
    public final void openUrlInNewTab(long fromTabId, Message msgFromParentWebView, String url) {
        boolean flag;
        if ((url == null || BrowserUtils.isValidUrl(url)) && msgFromParentWebView == null) {
            flag = true;
        } else {
            flag = false;
        }
        // The callback is set before the animator starts, so the back handler can still clear it
        // while the animation runs.
        this.newTabAnimationView.callback = new NewTabAnimationCallback(this, fromTabId, url, msgFromParentWebView);
        this.newTabAnimationView.inverted = flag;
        ValueAnimator b;
        if (flag) {
            b = ValueAnimator.ofFloat(0.0F, 1.0F);
        } else {
            b = ValueAnimator.ofFloat(0.5F, 1.0F);
        }
        b.setDuration(300L);
        b.setInterpolator(new AccelerateDecelerateInterpolator());
        b.addUpdateListener(new TaskCompleteUpdateListener(this.newTabAnimationView, 6));
        b.addListener(new NewTabAnimatorListener(this.newTabAnimationView));
        b.start();

    }

    @Override
    public final void openExternalApp(Intent intent, String packageName, boolean skipConfirm) {
        // A confirmation dialog comes first unless skipConfirm is true or the package is
        // "com.android.vending", matched case-insensitively. Those two cases launch the intent
        // directly.
        if (!skipConfirm && !"com.android.vending".equalsIgnoreCase(packageName)) {
            OpenAppConfirmDialog dialog = new OpenAppConfirmDialog();
            Bundle args = new Bundle();
            args.putParcelable("intent", intent);
            args.putString("package_name", packageName);
            dialog.setArguments(args);
            dialog.showDialog(this, "OpenAppConfirmDialogFragment");
        } else {
            this.startIntentSafely(intent);
        }
    }

    @Override
    public final void closeTab(long tabId) {
        ((WebBrowserPresenterApi) this.presenterProvider.get()).closeTab(tabId);
    }

    @Override
    public final void syncTabs(List<BrowserTab> tabs, long currentTabId, Message msgFromParentWebView) {
        // While the loading view is not GONE, a UI task is posted to run 500 ms later on the main
        // handler.
        if (this.loadingView.getVisibility() != View.GONE) {
            this.mainHandler.postDelayed(new UiTaskRunnable(this, 10), 500L);
        }

        // Holds the fragment tags of every tab the presenter currently has. Any tab fragment whose
        // tag is missing from it is removed below.
        HashSet<String> requiredFragmentCloseable = new HashSet();
        Iterator<BrowserTab> tabIterator = tabs.iterator();
        while (tabIterator.hasNext()) {
            BrowserTab tab = tabIterator.next();
            String tag = WebBrowserActivity.getFragmentTag(tab.tabId);
            requiredFragmentCloseable.add(tag);
        }

        ArrayList<BrowserTabFragment> removeFragments = new ArrayList();
        List<BrowserTabFragment> existFragments = this.getTabFragments();
        Iterator<BrowserTabFragment> fragmentIterator = existFragments.iterator();

        while (fragmentIterator.hasNext()) {
            BrowserTabFragment fragment = fragmentIterator.next();
            String tag = fragment.getTag();
            if (!requiredFragmentCloseable.contains(tag)) {
                removeFragments.add(fragment);
            }
        }

        // Stale fragments are removed in one transaction, committed before navigateTo opens its
        // own transaction.
        if (!removeFragments.isEmpty()) {
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            for (BrowserTabFragment fragment : removeFragments) {
                fragmentTransaction.remove(fragment);
            }

            fragmentTransaction.commit();
        }

        // The loop searches tabs for currentTabId. For example, with tab ids 3 and 7 and
        // currentTabId 9, no tab matches, so tab 3 is shown with no opener message.
        if (tabs.isEmpty()) {
            LOG.w("Tabs are empty, should not be here!", null);
        } else {
            tabIterator = tabs.iterator();
            BrowserTab tab;
            do {
                if (!tabIterator.hasNext()) {
                    LOG.w("Current tab id is not available, show the first tab", null);
                    tab = tabs.get(0);
                    this.navigateTo(tab.tabId, (Message) null, tab.url);
                    return;
                }

                tab = tabIterator.next();
            } while (tab.tabId != currentTabId);

            // The opener message is passed on only when the requested current tab was found.
            this.navigateTo(currentTabId, msgFromParentWebView, tab.url);
        }
    }

    @Override
    public final void onUrlChanged(String url) {
        Intent intent = new Intent(this, WebBrowserEditUrlActivity.class);
        intent.putExtra("url", url);
        // The edit screen receives the current URL under "url"; its result goes to the callback
        // registered with editUrlLauncher.
        this.editUrlLauncher.launch(intent);
    }

    @Override
    public final void onTabDismissed() {
        Intent intent = new Intent(this, WebBrowserBookmarkActivity.class);
        this.bookmarkLauncher.launch(intent);
    }

    /**
     * Launchers are registered in field initializers, which run during construction, before the
     * activity reaches STARTED as registerForActivityResult requires.
     */
    public final ActivityResultLauncher<Intent> manageTabLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ManageTabResultCallback(this));

    @Override
    public final void showFindInPage() {
        // Opens the tab-management screen; its result is handled by ManageTabResultCallback.
        Intent intent = new Intent(this, WebBrowserManageTabActivity.class);
        manageTabLauncher.launch(intent);
    }

    @Override
    public final void openTabList() {
        showFindInPage();
    }

    @Override
    public final void onActive() {
        // When this callback is invoked, it shows the same exit confirmation as the last step of
        // the back chain.
        showExitConfirmDialog();
    }

    public final void downloadWithPermissionCheck(String url, String mimeType, String contentDisposition, String referrerUrl) {
        // From API 30 the download is queued without a permission check. Below that, it is queued
        // only if the storage permission is held; otherwise the permission is requested and
        // DownloadPermissionCallback gets the same four arguments.
        if (Build.VERSION.SDK_INT >= 30) {
            ((WebBrowserPresenterApi) this.presenterProvider.get()).addDownload(url, mimeType, contentDisposition, referrerUrl);
        } else {
            if (this.permissionRequester.hasAllPermissions(STORAGE_PERMISSIONS)) {
                ((WebBrowserPresenterApi) this.presenterProvider.get()).addDownload(url, mimeType, contentDisposition, referrerUrl);
            } else {
                DownloadPermissionCallback callback = new DownloadPermissionCallback(this, url, mimeType, contentDisposition, referrerUrl);
                this.permissionRequester.requestPermissions(STORAGE_PERMISSIONS, callback, false, false);
            }
        }
    }

    public final void startIntentSafely(Intent intent) {
        if (intent == null) return;
        intent.addFlags(268435456);
        intent.addFlags(536870912);
        try {
            // notifyLeavingApp runs only when startActivity did not throw. A launch failure, such
            // as no matching activity, is logged and swallowed.
            this.startActivity(intent);
            AdsManager.getInstance().notifyLeavingApp();
        } catch (Exception e) {
            LOG.w(null, e);
        }
    }

    @Override
    public final void onFileDownloaded(File file) {
        String message = this.getString(R.string.file_downloaded);
        String detail = file.getName();
        String actionText = this.getString(R.string.open);
        // The message bar shows the file's name with an "open" action handled by FileOpenListener.
        this.messageBar.show(message, detail, actionText, new FileOpenListener(this, 2));
    }

    @Override
    public final void showDownloading(String fileName) {
        String message = this.getString(R.string.downloading);
        this.messageBar.show(message, fileName, null, null);
    }

    @Override
    public final void showDownloadFailed() {
        String message = this.getString(R.string.toast_fail_to_download_file);
        this.messageBar.show(message, null, null, null);
    }

    public final ActivityResultLauncher<Intent> editUrlLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new g_2(this, 27));

    public final ActivityResultLauncher<Intent> bookmarkLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new k_2(this, 27));

    @Override
    public final void showExitConfirmDialog() {
        ExitConfirmDialog dialog = new ExitConfirmDialog();
        dialog.showDialog(this, "ExitWebBrowserConfirmDialogFragment");
    }

    @Override
    public final void onLinkLongPressed(long fromTabId, String url, String alt, String text, String webViewCurrentUrl) {

        WebElementOptionDialog dialog = new WebElementOptionDialog();
        Bundle args = new Bundle();
        args.putLong("from_tab_id", fromTabId);
        args.putString("url", url);
        args.putString("img_url", alt);
        args.putString("text", text);
        args.putString("web_view_current_url", webViewCurrentUrl);
        dialog.setArguments(args);
        dialog.showDialog(this, "WebElementOptionsDialogFragment");
    }

    public final ArrayList<BrowserTabFragment> getTabFragments() {
        List<Fragment> fragments = this.getSupportFragmentManager().getFragments();
        // Filters the fragment manager's current fragments down to tab fragments, keeping their
        // order. The list may be empty.
        ArrayList<BrowserTabFragment> browserTabFragments = new ArrayList(fragments.size());
        Iterator iterator = fragments.iterator();

        while(iterator.hasNext()) {
            Fragment fragment = (Fragment)iterator.next();
            if (fragment instanceof BrowserTabFragment) {
                browserTabFragments.add((BrowserTabFragment)fragment);
            }
        }

        return browserTabFragments;
    }

    public final ActivityResultLauncher<Intent> fileChooserLauncher =
            this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new io.bidmachine.media3.exoplayer.trackselection.TaggedCallback(this, 11));
    /**
     * Holds WebView's upload callback from onShowFileChooser until the chooser's result reaches
     * the callback registered on fileChooserLauncher.
     */
    public ValueCallback<Uri[]> filePathCallback;

    @Override
    public final boolean onShowFileChooser(ValueCallback<Uri[]> uploadMsg, WebChromeClient.FileChooserParams fileChooserParams) {
        // Returning true tells WebView that this code will invoke the callback. With a null
        // callback or null parameters it returns false, so WebView does not wait for a result.
        if (uploadMsg != null && fileChooserParams != null) {
            this.filePathCallback = uploadMsg;
            AdsManager.getInstance().notifyLeavingApp();
            Intent i = fileChooserParams.createIntent();
            fileChooserLauncher.launch(i);
            return true;
        } else {
            return false;
        }
    }
    @Override
    public final void addBookmark(String tabSite, String title, String document, String uUrl) {
        DownloadConfirmDialog dialog = new DownloadConfirmDialog();
        Bundle args = new Bundle();
        args.putString("url", tabSite);
        args.putString("mime_type", title);
        args.putString("file_name", document);
        args.putString("referrer_url", uUrl);
        dialog.setArguments(args);
        dialog.showDialog(this, "DownloadConfirmDialogFragment");
    }

    @Override
    public final void showNewTabOpened(BrowserTab tab) {
        String message = this.getString(R.string.msg_new_tab_opened);
        // The message bar offers a switch action whose ListenerCallback carries the newly opened
        // tab.
        this.messageBar.show(message, null, this.getString(R.string.switch1), new ListenerCallback(17, this, tab));
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // At API 25 and below, the override configuration is ignored rather than applied.
        if (Build.VERSION.SDK_INT > 25) {
            super.applyOverrideConfiguration(overrideConfiguration);
        }

    }

    @Override
    public final void finish() {
        // Both outcomes end in onConfirm, so the activity finishes whether or not the interstitial
        // appears.
        InterstitialUtil.InterstitialCallback callback = new InterstitialUtil.InterstitialCallback() {
            @Override
            public void onFailed(Activity activity) {
                WebBrowserActivity.this.onConfirm();
            }

            @Override
            public void onShown() {
                WebBrowserActivity.this.onConfirm();
            }
        };

        InterstitialUtil.showInterstitialIfReady(this, "I_SecureBrowser", callback);
    }

    /** Finishes for real, once the interstitial has been shown or has failed to show. */
    public final void onConfirm() {
        super.finish();
    }

    /**
     * Assigned in onCreate from the layout, next to exitAnimView.
     */
    public View exitCompleteView;

    public WebBrowserExitAnimView exitAnimView;
}
