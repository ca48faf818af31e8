/*
 * Runs one of four deferred actions chosen by an integer type, holding the receiver, a tab or item
 * id and one argument in final fields until run is called. Type 0 forwards to a video event
 * dispatcher, type 1 shows a group list, type 2 saves a tab thumbnail bitmap to a JPEG file, and
 * every other value updates a tab's URL. Each type must come with a receiver and argument of the
 * matching classes, because run casts them without checks.
 */
package io.bidmachine.media3.exoplayer.video;

import browser.TabController;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.g_2;
import app.foreground.FileStats;
import app.foreground.SystemUtils;
import app.compat.ApplicationHolder;
import app.analytics.Logger2;
import screenshotview.GroupListView;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import ora.lib.securebrowser.ui.presenter.WebBrowserTabPresenter;

public final class PresenterTaskRunnable implements Runnable {

    /**
     * Selects the branch in run; any value other than 0, 1 or 2 falls through to the URL update.
     */
    public final int type;

    public final Object target;

    public final Object arg;

    public final long tabId;

    /**
     * Generic form used for types 0 and 1; the id comes before the receiver here.
     */
    public PresenterTaskRunnable(int i, long j, Object obj, Object obj2) {
        this.type = i;
        this.target = obj;
        this.tabId = j;
        this.arg = obj2;
    }

    /**
     * Sets the same fields as the other constructor, but takes the type last and types the
     * receiver as the tab presenter, which branch 2 and the default branch cast it to.
     */
    public PresenterTaskRunnable(WebBrowserTabPresenter webBrowserTabPresenter, long j, Object obj, int i) {
        this.type = i;
        this.target = webBrowserTabPresenter;
        this.tabId = j;
        this.arg = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        Object obj = this.target;
        long j = this.tabId;
        Object obj2 = this.arg;
        switch (i) {
            case 0:
                VideoRendererEventListener.EventDispatcher.c((VideoRendererEventListener.EventDispatcher)obj, obj2, j);
                return;
            case 1:
                ((GroupListView)obj).showGroup(j, (List)obj2);
                return;
            case 2:
                WebBrowserTabPresenter webBrowserTabPresenter = (WebBrowserTabPresenter)obj;
                Bitmap bitmap = (Bitmap)obj2;
                TabController tabController = webBrowserTabPresenter.tabManager;
                // The bitmap and tab id go into static fields before any disk work, so they stay
                // set even if writing the file fails.
                ApplicationHolder.thumbnailTabId = j;
                ApplicationHolder.thumbnailBitmap = bitmap;
                // The target file comes from g_2.K for this tab id and the tab controller's
                // context.
                File thumbnailImageFile = g_2.K(j, tabController.context);
                Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
                int i2 = 100;
                Logger2 log = SystemUtils.log;
                FileStats.prepareFile(thumbnailImageFile);
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(thumbnailImageFile);
                    try {
                        // Quality 100 is the top of the 0 to 100 JPEG scale. If compress or flush
                        // throws, the catch below still closes the stream, attaches any close
                        // failure as suppressed, and rethrows.
                        bitmap.compress(compressFormat, i2, fileOutputStream);
                        fileOutputStream.flush();
                        fileOutputStream.close();
                    }
                    catch (Throwable th) {
                        try {
                            fileOutputStream.close();
                        }
                        catch (Throwable th2) {
                            th.addSuppressed(th2);
                        }
                        throw th;
                    }
                }
                catch (IOException ex) {
                    // IO failures are only logged, once with the exception and once with the path
                    // and tab id, and run then returns normally without retrying.
                    SystemUtils.log.error(null, ex);
                    StringBuilder sb = new StringBuilder("Fail to save thumbnail, file: ");
                    sb.append(thumbnailImageFile.getAbsolutePath());
                    sb.append(", tabId: ");
                    sb.append(j);
                    TabController.LOG.error(sb.toString(), null);
                }
                return;
            default:
                WebBrowserTabPresenter webBrowserTabPresenter3 = (WebBrowserTabPresenter)obj;
                // The argument must be a String for this branch.
                String url = (String)obj2;
                webBrowserTabPresenter3.tabManager.updateTabUrl(j, url);
        }
    }

}
