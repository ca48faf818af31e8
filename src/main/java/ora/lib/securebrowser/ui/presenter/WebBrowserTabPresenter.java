/*
 * Presenter for a single browser tab page: it records titles, favicons, URLs and page details
 * through background tasks, keeps per-domain desktop-mode choices, stores the text zoom preference
 * and writes tab thumbnails. attachView takes the shared TabController, WebUrlDeleteController and
 * DesktopModeManager and creates a RecycleBinDao, so it must run before the methods that use them.
 * loadUrl adds tabListener to the tab controller's listener list and detachListener removes it;
 * onTabActive and onTabInactive map onto those two. Several methods only forward: addBookmark to
 * saveBookmark, addHistory to updatePageInfo, setZoomPercent to setTextZoom, and isDesktopSite to
 * isBookmarked.
 */
package ora.lib.securebrowser.ui.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import browser.DesktopModeManager;
import browser.TabController;
import browser.WebUrlDeleteController;

import app.browser.task.TabChangeListener;

import com.applovin.impl.d8_2;
import com.ironsource.vw_2;

import app.analytics.Logger2;
import app.analytics.ThreadPools;

import contract.BrowserTabContract;
import contract.BrowserTabView;

import io.bidmachine.media3.exoplayer.video.PresenterTaskRunnable;

import java.util.ArrayList;
import java.util.concurrent.locks.Lock;

import mvp.BasePresenter;

import mvp.BaseView;

import pagetasks.PageInfoTask;

import app.support.UiTaskRunnable;

import app.storage2.RecycleBinDao;

import tabtasks.TabUpdateTask;

import app.foreground.StringUtils;

public class WebBrowserTabPresenter extends BasePresenter
        implements BrowserTabContract {
    public static final Logger2 LOGGER = Logger2.create(WebBrowserTabPresenter.class);
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single listener instance lives as long as the presenter. That lets the contains check in
     * loadUrl stop duplicate registration and lets detachListener remove it by identity.
     */
    public final TabChangeListener tabListener = new TabChangeListener(this);
    public DesktopModeManager fileManager;
    public TabController tabManager;
    public RecycleBinDao storageManager;
    public WebUrlDeleteController bookmarkManager;

    @Override
    public final void attachView(BaseView baseView) {
        Context context = ((BrowserTabView) baseView).getContext();

        tabManager = TabController.getInstance(context);
        storageManager = new RecycleBinDao(context, 1);

        bookmarkManager = WebUrlDeleteController.getInstance(context);
        fileManager = DesktopModeManager.getInstance();
    }

    @Override
    public final void detachListener() {
        tabManager.tabs.remove(tabListener);
    }

    @Override
    public final void loadUrl(String url) {
        ThreadPools.background.execute(new io.bidmachine.media3.exoplayer.video.f_2(10,
                this, url));

        // Adding only when missing means a tab that loads several pages keeps a single
        // registration.
        ArrayList<TabController.TabListener> tabs = tabManager.tabs;
        if (!tabs.contains(tabListener)) {
            tabs.add(tabListener);
        }
    }

    @Override
    public final boolean isBookmarked(String url) {
        // The result is whether DesktopModeManager marks the URL's root domain for desktop mode,
        // so every page on one domain gets the same answer.
        String domain = StringUtils.getRootDomain(url);

        return fileManager.shouldUseDesktopMode(domain);
    }

    @Override
    public final void updatePageInfo(String title, String url) {
        ThreadPools.background.execute(new PageInfoTask(this, title, url, 25));
    }

    @Override
    public final void onTitleChanged(long id, String title) {
        ThreadPools.background.execute(new PresenterTaskRunnable(this, id, title, 3));
    }

    @Override
    public final void updateTabTitle(long id, String title) {
        ThreadPools.background.execute(new TabUpdateTask(2, id, this, title));
    }

    @Override
    public final void removeTab(long id) {
        ThreadPools.background.execute(new vw_2(this, id, 1));
    }

    @Override
    public final void setPageMeta(String url, String userAgent) {
        ThreadPools.background.execute(new androidx.emoji2.text.h_2(this, userAgent, url, 24));
    }

    @Override
    public final void updateFavicon(long id, Bitmap bitmap) {
        // A null bitmap returns before any task is queued.
        if (bitmap == null) {
            return;
        }

        ThreadPools.background.execute(new PresenterTaskRunnable(this, id, bitmap, 2));
    }

    @Override
    public final void toggleBookmark(String url) {
        // The toggle works on the root domain and stops when none can be derived. A domain in
        // desktop mode moves from desktopModeUrls to defaultUrls, and any other domain moves the
        // opposite way. Each set change is made under the manager's write lock. The lock is
        // released before the matching background task is queued with the manager and domain, so
        // it is never held while queuing.
        String domain = StringUtils.getRootDomain(url);
        if (domain == null) {
            return;
        }

        DesktopModeManager dm = fileManager;

        if (dm.shouldUseDesktopMode(domain)) {
            Lock writeLock = dm.writeLock;
            writeLock.lock();
            try {
                dm.desktopModeUrls.remove(domain);
            } finally {
                writeLock.unlock();
            }
            ThreadPools.background.execute(new io.bidmachine.media3.exoplayer.video.f_2(7, dm, domain));

            writeLock.lock();
            try {
                dm.defaultUrls.add(domain);
            } finally {
                writeLock.unlock();
            }
            ThreadPools.background.execute(new com.unity3d.services.ads.gmascar.managers.a_2(23, dm, domain));
        } else {
            Lock writeLock = dm.writeLock;
            writeLock.lock();
            try {
                dm.desktopModeUrls.add(domain);
            } finally {
                writeLock.unlock();
            }
            ThreadPools.background.execute(new io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.e_2(14, dm, domain));

            writeLock.lock();
            try {
                dm.defaultUrls.remove(domain);
            } finally {
                writeLock.unlock();
            }
            ThreadPools.background.execute(new UiTaskRunnable(5, dm, domain));
        }
    }

    @Override
    public final void saveBookmark(String title, String url) {
        ThreadPools.background.execute(new d8_2(this, title, url, 19));
    }

    @Override
    public final void setTextZoom(int zoom) {
        BrowserTabView LayoutLinks = (BrowserTabView) view;
        if (LayoutLinks == null) {
            return;
        }

        Context context = LayoutLinks.getContext();
        if (context == null) {
            return;
        }

        // The zoom is saved under "web_text_zoom" in the private "secure_browser" preferences, and
        // apply() writes to disk asynchronously. The view gets the new zoom even when no editor
        // was obtained.
        SharedPreferences sharedPreferences = context.getSharedPreferences("secure_browser", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = (sharedPreferences == null) ? null : sharedPreferences.edit();
        if (editor != null) {
            editor.putInt("web_text_zoom", zoom);
            editor.apply();
        }

        LayoutLinks.applyTextZoom(zoom);
    }

    @Override
    public final boolean isDesktopSite(String url) {
        return isBookmarked(url);
    }

    @Override
    public final void onTabActive(String url) {
        loadUrl(url);
    }

    @Override
    public final void onTabInactive() {
        detachListener();
    }

    @Override
    public final void saveTabSnapshot(long id, Bitmap bitmap) {
        // The method returns early on a null bitmap or when no view or context is attached, since
        // the folder comes from the view's context.
        BrowserTabView tabView = (BrowserTabView) view;
        if (bitmap == null || tabView == null || tabView.getContext() == null) {
            return;
        }
        // Thumbnails are written off the main thread, one JPEG per tab id.
        java.io.File dir = new java.io.File(tabView.getContext().getFilesDir(), "tab_thumbnails");
        ThreadPools.background.execute(() -> {
            // If the folder is missing and cannot be created, the snapshot is dropped without a
            // log.
            if (!dir.exists() && !dir.mkdirs()) {
                return;
            }
            // The file name is the tab id, so tab 42 writes tab_thumbnails/42.jpg, and a later
            // snapshot of the same tab overwrites it. JPEG quality is 80 out of 100.
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(new java.io.File(dir, id + ".jpg"))) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            } catch (java.io.IOException e) {
                LOGGER.error(null, e);
            }
        });
    }

    @Override
    public final void addBookmark(String title, String url) {
        saveBookmark(title, url);
    }

    @Override
    public final void addHistory(String url, String title) {
        updatePageInfo(title, url);
    }

    @Override
    public final void setZoomPercent(int percent) {
        setTextZoom(percent);
    }

    @Override
    public final void updateTabUrl(long id, String url) {
        ThreadPools.background.execute(() -> tabManager.updateTabUrl(id, url));
    }

    @Override
    public final void updateOriginalUrl(String url, String originalUrl) {
        // The two URLs are only logged at debug level, and no state changes.
        LOGGER.debug("==> updateOriginalUrl, url: " + url + ", originalUrl: " + originalUrl);
    }

}
