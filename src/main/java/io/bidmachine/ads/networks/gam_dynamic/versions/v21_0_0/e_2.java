/*
 * run switches on kind, casts target and arg to the types that branch needs, and does the job
 * directly on the calling thread; unknown kinds do nothing. Fields are final, so a job is fixed
 * when it is built. Two private helpers each serve a single branch: deleteRecursively empties the
 * cache folders of kind 7, while renderBeforeAfter and drawPass paint the before-and-after surface
 * of kind 12 while holding the view's lock.
 */
package io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.text.Html;
import android.view.SurfaceHolder;
import android.view.View;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.firebase.perf.metrics.Trace;
import com.velvotra.core.AdsManager;

import app.brinelia.RecentAppLaunchFragment;
import app.notification3.NotificationManagerHelper;
import app.notify.ResidualApkRemindItem;
import app.support.FeatureRouter;
import app.ui.click.AppOpenAdCountDownTimer;
import app.ui.click.AppOpenAdListener;
import applock.tasks.BreakInAlertTask;
import beforeafter.ImageSource;
import brarerix.ItemSelectionView;
import browser.DesktopModeManager;
import contract.SettingsView;
import gallery.model.ImageModel;
import ora.lib.applock.ui.presenter.BreakInAlertListPresenter;
import ora.lib.jalrivia.ui.presenter.JalriViaPreviewPresenter;
import ora.lib.jalrivia.ui.view.beforeafterlayout.BeforeAfterImageView;
import ora.lib.main.ui.activity.BackToFrontLandingActivity;
import ora.lib.telsara.ui.presenter.TelsaRaSettingsPresenter;
import phone.clean.master.battery.antivirus.ora.R;
import phone.master.ui.view.CleanFeaturesGridView;
import scanmodel.ApkFileInfo;

/**
 * The app's shared runnable for one target and one value: the kind picks the job, posted to a
 * handler or run on a pool thread by the caller.
 */
public final class e_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public e_2(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 6: {
                // Deletes the selected break-in reports (id to photo path), then reloads the list.
                BreakInAlertListPresenter presenter = (BreakInAlertListPresenter) target;
                // A null map skips deletion but still reloads the list.
                HashMap<?, ?> selected = (HashMap<?, ?>) arg;
                if (selected != null) {
                    for (Map.Entry<?, ?> entry : selected.entrySet()) {
                        // Keys must be Long ids and values String paths, or the cast throws
                        // partway through, after earlier reports have already been deleted.
                        presenter.breakInAlertManager.deleteReport((Long) entry.getKey(), (String) entry.getValue());
                    }
                }
                // run is called directly, so the reload happens on this same thread, after every
                // deletion.
                new BreakInAlertTask(presenter, 0).run();
                return;
            }
            case 7: {
                // Leaving the photo compressor drops the compressed copies kept in its cache folder.
                Context context = (Context) target;
                // arg names the subfolder, which is removed from the internal cache.
                deleteRecursively(new File(context.getCacheDir(), (String) arg));
                // Null when shared storage is not available; the external copy is then left alone.
                File externalCacheDir = context.getExternalCacheDir();
                if (externalCacheDir != null) {
                    // The same subfolder is removed under the external cache's "ora" folder.
                    deleteRecursively(new File(new File(externalCacheDir, "ora"), (String) arg));
                }
                return;
            }
            case 8: {
                // An uninstalled app left its APK behind: offer to clean it.
                Context context = (Context) target;
                ApkFileInfo apk = (ApkFileInfo) arg;
                // A null app name becomes an empty string, so the title never shows "null".
                String title = context.getString(R.string.notification_title_residual_apk, apk.name == null ? "" : apk.name);
                // The reminder item gets the helper's context, not the caller's.
                NotificationManagerHelper helper = NotificationManagerHelper.getInstance(context);
                // The title is parsed as HTML, so markup in the string shows as styling.
                NotificationManagerHelper.trySend(new ResidualApkRemindItem(helper.context, apk.path, Html.fromHtml(title)));
                return;
            }
            case 9: {
                // An app open ad is ready in time: show it, and finish the landing screen after.
                AppOpenAdCountDownTimer timer = (AppOpenAdCountDownTimer) target;
                BackToFrontLandingActivity activity = timer.activity;
                // An activity that is already finishing gets no ad.
                if (activity.isFinishing()) {
                    return;
                }
                ((Trace) arg).stop();
                AdsManager adsManager = AdsManager.getInstance();
                AppOpenAdListener listener = new AppOpenAdListener(timer);
                AdsManager.AppOpenAdPresenter presenter = adsManager.appOpenAdPresenter;
                // Needs both a loaded ad config and a presenter. Without either, the listener's
                // failure path runs at once, just as when a show fails.
                if (adsManager.adConfig != null && presenter != null) {
                    presenter.showAd(activity, "O_AppBackToFront", listener);
                    return;
                }
                listener.onAdFailedToShow();
                return;
            }
            case 10: {
                TelsaRaSettingsPresenter presenter = (TelsaRaSettingsPresenter) target;
                SettingsView view = presenter.view;
                // A detached view means the list is simply dropped.
                if (view != null) {
                    view.showAppList((List) arg);
                }
                return;
            }
            case 11: {
                // The compressed preview is ready (or kept the original on failure).
                JalriViaPreviewPresenter presenter = (JalriViaPreviewPresenter) target;
                // The attached view is cast to ItemSelectionView and may be null once the screen
                // has gone.
                ItemSelectionView view = (ItemSelectionView) presenter.attachedView;
                if (view != null) {
                    view.onItemSelected((ImageModel) arg);
                }
                return;
            }
            case 12:
                renderBeforeAfter((BeforeAfterImageView) target, (SurfaceHolder) arg);
                return;
            case 13: {
                RecentAppLaunchFragment fragment = (RecentAppLaunchFragment) target;
                // Unlike the presenter branches, there is no attached-view check here, so
                // appAdapter must already exist.
                fragment.appAdapter.submitList((List) arg);
                return;
            }
            case 14:
                // The host now opens in desktop mode.
                ((DesktopModeManager) target).desktopModeDao.add((String) arg);
                return;
            case 17: {
                // The enlarge animation is over: unlock taps and open the tapped feature.
                View view = (View) arg;
                // The target is the grid, or its click listener: then the grid is the tapped
                // view's ancestor.
                Object parent = target instanceof CleanFeaturesGridView ? target : view.getParent();
                // Walks up the parents until it reaches the grid or passes the root, where
                // getParent gives null and ends the loop.
                while (parent != null && !(parent instanceof CleanFeaturesGridView)) {
                    parent = ((android.view.ViewParent) parent).getParent();
                }
                if (parent == null) {
                    // The tapped view is no longer under any grid, so nothing is unlocked.
                    return;
                }
                CleanFeaturesGridView gridView = (CleanFeaturesGridView) parent;
                // Taps are unlocked before the tag check, so they unlock even when no feature
                // opens.
                gridView.clickLocked = false;
                Object tag = view.getTag();
                // A feature opens only for a view tagged with a FeatureTag, in a grid whose
                // context is an Activity to start from.
                if (tag instanceof CleanFeaturesGridView.FeatureTag && gridView.getContext() instanceof Activity) {
                    FeatureRouter.openFeature((Activity) gridView.getContext(), ((CleanFeaturesGridView.FeatureTag) tag).name, null);
                }
                return;
            }
            default:
        }
    }

    private static void deleteRecursively(File file) {
        // listFiles gives null for a plain file, a missing path or an unreadable folder, so those
        // go straight to delete.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        // Children are removed first because delete only removes empty directories. A delete that
        // fails is ignored.
        file.delete();
    }

    /**
     * Draws both sides split at the slider: the thumbnails first, then the full-resolution regions
     * when no newer render was asked for meanwhile; one more pass runs if one was.
     */
    private static void renderBeforeAfter(BeforeAfterImageView view, SurfaceHolder holder) {
        try {
            // The quick thumbnail pass means something shows before the slower full-resolution
            // draw.
            drawPass(view, holder, true);
            // When a newer render is already due, the full-resolution pass would be painted over
            // anyway, so it is skipped.
            if (!view.renderAgain) {
                drawPass(view, holder, false);
            }
        } catch (RuntimeException e) {
            // Runtime errors are logged here rather than thrown into the running thread.
            BeforeAfterImageView.LOG.error("Fail to render", e);
        } finally {
            // In finally, so the rendering flag never stays set after a pass throws.
            view.rendering = false;
        }
        // Checked after rendering is cleared, so a request that arrived during the passes is
        // served by one more render.
        if (view.renderAgain) {
            view.scheduleRender();
        }
    }

    private static void drawPass(BeforeAfterImageView view, SurfaceHolder holder, boolean thumbnail) {
        // Draws while holding view.lock, so other code that locks the same object cannot change
        // the renderers, matrix or bounds during the draw.
        synchronized (view.lock) {
            Canvas canvas = holder.lockCanvas();
            // lockCanvas gives null when the surface is not ready, such as before it is created or
            // after it is destroyed; the pass is then skipped.
            if (canvas == null) {
                return;
            }
            try {
                // Fills the whole frame first, since a locked canvas does not keep the previous
                // frame's pixels.
                canvas.drawColor(view.backgroundColor);
                ImageSource left = view.leftRenderer;
                // A released source is skipped. Both sides receive the same matrix, bounds, slider
                // offset and thumbnail choice.
                if (left != null && !left.released) {
                    left.drawImage(canvas, view.imageMatrix, view.viewBounds, view.sliderOffset, thumbnail, view.debugMode);
                }
                ImageSource right = view.rightRenderer;
                if (right != null && !right.released) {
                    right.drawImage(canvas, view.imageMatrix, view.viewBounds, view.sliderOffset, thumbnail, view.debugMode);
                }
            } finally {
                // Posting in finally unlocks the surface even when a draw throws; a canvas left
                // locked would block later lockCanvas calls.
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }
}
