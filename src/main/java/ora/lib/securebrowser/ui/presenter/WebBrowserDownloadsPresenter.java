/*
 * Presenter for the downloads screen: while started it listens to the shared download controller
 * and refreshes the list once a second. onStart registers downloadListener in the controller's
 * pendingDownloads list and starts a Timer whose task calls refreshDownloads, which queues a
 * DownloadsLoader on the background pool. detachView undoes both. onStart and detachView read
 * downloadManager, so attachView must run first. Item actions and clearing finished downloads each
 * queue a background task built with this presenter and, for item actions, the item.
 */
package ora.lib.securebrowser.ui.presenter;

import android.os.Handler;
import android.os.Looper;

import browser.DownloadController;

import app.browser.task.DownloadsLoader;

import app.analytics.Logger2;
import app.analytics.ThreadPools;

import browsercontract.DownloadsController;
import contract.DownloadsView;

import app.tabs.DownloadItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import mvp.BasePresenter;

import mvp.BaseView;

public class WebBrowserDownloadsPresenter extends BasePresenter
        implements DownloadsController {
    public static final Logger2 LOGGER = Logger2.create(WebBrowserDownloadsPresenter.class);
    public static final Logger2 LOG = LOGGER;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Each callback reads the view at call time and does nothing when it is null. Only a completed
     * download also triggers a list refresh.
     */
    public final DownloadController.DownloadListener downloadListener = new DownloadController.DownloadListener() {
        @Override
        public final void onDownloadFailed(String url) {
            DownloadsView LayoutLinks = (DownloadsView) WebBrowserDownloadsPresenter.this.view;
            if (LayoutLinks == null) {
                return;
            }

            LayoutLinks.showDownloadFailed();
        }

        @Override
        public final void onDownloadComplete(File file) {
            DownloadsView LayoutLinks = (DownloadsView) WebBrowserDownloadsPresenter.this.view;
            if (LayoutLinks == null) {
                return;
            }

            LayoutLinks.showDownloadComplete(file);

            refreshDownloads();
        }

        @Override
        public final void onDownloadsChanged() {
            DownloadsView LayoutLinks = (DownloadsView) WebBrowserDownloadsPresenter.this.view;
            if (LayoutLinks == null) {
                return;
            }

            LayoutLinks.showDownloadsChanged();
        }

    };
    public DownloadController downloadManager;
    public Timer timer;

    @Override
    public final void attachView(BaseView baseView) {
        DownloadsView LayoutLinks = (DownloadsView) baseView;

        downloadManager = DownloadController.getInstance(LayoutLinks.getContext());
    }

    @Override
    public final void onStart() {
        // The controller's listener list is created on first use. The contains check keeps a
        // repeated onStart from registering the listener twice, which would deliver every event
        // twice.
        if (downloadManager.pendingDownloads == null) {
            downloadManager.pendingDownloads = new ArrayList<>();
        }
        if (!downloadManager.pendingDownloads.contains(downloadListener)) {
            downloadManager.pendingDownloads.add(downloadListener);
        }

        // Cancelling any earlier timer keeps a single refresh loop alive. The new timer fires at
        // once (delay 0) and then every 1000 ms on the Timer's own thread, so about six refreshes
        // are queued in the first five seconds.
        if (timer != null) {
            timer.cancel();
        }

        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public final void run() {
                refreshDownloads();
            }
        }, 0L, 1000L);
    }

    @Override
    public final void detachView() {
        if ((downloadManager.pendingDownloads != null) &&
                (downloadManager.pendingDownloads.contains(downloadListener))) {
            downloadManager.pendingDownloads.remove(downloadListener);
        }

        // A cancelled Timer cannot schedule again, so the field is cleared and the next onStart
        // builds a fresh one.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public final void refreshDownloads() {
        ThreadPools.background.execute(new DownloadsLoader(this, 0));
    }

    @Override
    public final void removeDownload(DownloadItem item) {
        LOGGER.debug("==> removeDownload, url: " + item.url);

        ThreadPools.background.execute(new io.bidmachine.media3.exoplayer.video.f_2(9, this, item));
    }

    @Override
    public final void clearFinishedDownloads() {
        ThreadPools.background.execute(new DownloadsLoader(this, 1));
    }

    @Override
    public final void cancelDownload(DownloadItem item) {
        LOGGER.debug("==> cancelDownload, url: " + item.url);

        ThreadPools.background.execute(new io.bidmachine.media3.exoplayer.audio.b_2(17, this, item));
    }

    @Override
    public final void downloadAgain(DownloadItem item) {
        LOGGER.debug("==> downloadAgain, url: " + item.url);

        ThreadPools.background.execute(new io.bidmachine.media3.exoplayer.video.DispatchRunnable(13, this, item));
    }

    @Override
    public final void performAction() {
        downloadManager.undoPendingRemoves();
        // Reloads so the restored items show again.
        refreshDownloads();
    }

}
