/*
 * Routes UI callbacks from several screens to one handler object. It implements several listener
 * interfaces and keeps the screen it serves as an untyped object, and each callback casts that
 * object to the screen type it expects. The id field matters only for view clicks, where it picks
 * which screen's action runs. The other callbacks ignore it. A handler must be built with the
 * object matching the callback it will receive, or the cast throws ClassCastException.
 */
package app.ui.callback3;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.lifecycle.Observer;

import album.AlbumLoader;

import contract.BrowserTabController;

import com.welvelix.common.ui.thinklist.TextToggleItemView;
import com.welvelix.common.ui.view.TitleBar;

import java.util.List;

import mireria.AppNameScanTask;

import mvp.PresenterProvider;

import ora.lib.securebrowser.ui.activity.WebBrowserActivity;
import ora.lib.securebrowser.ui.activity.WebBrowserDeveloperActivity;
import ora.lib.securebrowser.ui.activity.WebBrowserDownloadsActivity;
import ora.lib.securebrowser.ui.activity.WebBrowserManageTabActivity;
import ora.lib.securebrowser.ui.view.BrowserMessageBar;
import ora.lib.swipeclean.ui.activity.OperationAnimatorListener;
import ora.lib.swipeclean.ui.activity.SwipeCleanOperationActivity;
import ora.lib.whatsappcleaner.ui.activity.FileRecycleBinActivity;
import ora.lib.whatsappcleaner.ui.activity.WhatsAppCleanerMainActivity;

import app.brinelia.BarChartUpdater;
import app.brinelia.RecentAppScreenFragment;

import screenshot.model.Photo;

import swipecontract.OperationPresenterView;

public final class ActivityActionHandler implements Observer, BrowserMessageBar.Callback,
        TextToggleItemView.ItemToggleListener, TitleBar.ViewClickListener, AlbumLoader.ViewClickListener,
        AppNameScanTask.AppNameScanListener {
    /**
     * Held as Object and cast anew in each callback, so its real type must match the callback that
     * fires.
     */
    public final Object activity;
    /**
     * Read only by onViewClick: 4 selects WebBrowserManageTabActivity, 5 selects
     * SwipeCleanOperationActivity, and any other value selects WhatsAppCleanerMainActivity.
     */
    public final int id;

    public ActivityActionHandler(Object activity, int id) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        // The observed value must be a List. It is wrapped in a BarChartUpdater and handed to the
        // fragment.
        RecentAppScreenFragment recentAppScreenFragment = (RecentAppScreenFragment) this.activity;
        List list = (List) obj;
        recentAppScreenFragment.observeViewModel(new BarChartUpdater(recentAppScreenFragment, list));
    }

    @Override
    public final void onAction() {
        WebBrowserActivity webBrowserActivity = (WebBrowserActivity) this.activity;
        // The activity serves as both the Intent's context and the launcher of
        // WebBrowserDownloadsActivity.
        webBrowserActivity.startActivity(new Intent(webBrowserActivity, WebBrowserDownloadsActivity.class));
    }

    @Override
    public final void onViewClick(View view) {
        switch (this.id) {
            case 4:
                WebBrowserManageTabActivity webBrowserManageTabActivity = (WebBrowserManageTabActivity) this.activity;
                ((BrowserTabController) webBrowserManageTabActivity.presenterDelegate.getPresenter()).onActionClicked();
                return;
            case 5:
                SwipeCleanOperationActivity swipeCleanOperationActivity = (SwipeCleanOperationActivity) this.activity;
                if (swipeCleanOperationActivity.isAnimating) {
                    return;
                }
                PresenterProvider presenterDelegate = swipeCleanOperationActivity.presenterDelegate;
                // The current photo sets the undo animation's direction and which mark fades out.
                // The next photo fills the view behind it.
                Photo currentPhoto = ((OperationPresenterView) presenterDelegate.getPresenter()).getCurrentPhoto();
                Photo nextPhoto = ((OperationPresenterView) presenterDelegate.getPresenter()).getNextPhoto();
                // 0 is View.VISIBLE. The next view is shown and filled before it shrinks from full
                // size to 90%.
                swipeCleanOperationActivity.nextPhotoView.setVisibility(0);
                swipeCleanOperationActivity.showPhoto(swipeCleanOperationActivity.currentPhotoView, currentPhoto);
                swipeCleanOperationActivity.showPhoto(swipeCleanOperationActivity.nextPhotoView, nextPhoto);
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(swipeCleanOperationActivity.nextPhotoView, "scaleX", 1.0f, 0.9f);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(swipeCleanOperationActivity.nextPhotoView, "scaleY", 1.0f, 0.9f);
                // Fades out whichever mark matches the current photo's selected flag.
                ObjectAnimator markFadeOut = ObjectAnimator.ofFloat(currentPhoto.selected ? swipeCleanOperationActivity.selectedMarkView : swipeCleanOperationActivity.unselectedMarkView, "alpha", 1.0f, 0.0f);
                View undoView = swipeCleanOperationActivity.undoPhotoView;
                boolean selected = currentPhoto.selected;
                // Selected photos slide in from undoOffset to the right and unselected ones from
                // the left. Both also rise from 200 px below, fade in and turn back from 20 or -20
                // degrees to 0.
                ObjectAnimator translateX = ObjectAnimator.ofFloat(undoView, "translationX", swipeCleanOperationActivity.undoOffset * (selected ? 1 : -1), 0.0f);
                ObjectAnimator translateY = ObjectAnimator.ofFloat(swipeCleanOperationActivity.undoPhotoView, "translationY", 200.0f, 0.0f);
                ObjectAnimator fadeIn = ObjectAnimator.ofFloat(swipeCleanOperationActivity.undoPhotoView, "alpha", 0.0f, 1.0f);
                ObjectAnimator rotate = ObjectAnimator.ofFloat(swipeCleanOperationActivity.undoPhotoView, "rotation", selected ? 20 : -20, 0.0f);
                AnimatorSet animatorSet = new AnimatorSet();
                // All seven animators run at once for 300 ms, and the listener receives the set's
                // lifecycle events.
                animatorSet.playTogether(translateX, fadeIn, rotate, translateY, markFadeOut, scaleX, scaleY);
                animatorSet.setDuration(300L);
                animatorSet.addListener(new OperationAnimatorListener(swipeCleanOperationActivity));
                animatorSet.start();
                return;
            default:
                WhatsAppCleanerMainActivity whatsAppCleanerMainActivity = (WhatsAppCleanerMainActivity) this.activity;
                // Any id other than 4 or 5 reaches this branch and opens FileRecycleBinActivity.
                whatsAppCleanerMainActivity.startActivity(new Intent(whatsAppCleanerMainActivity, FileRecycleBinActivity.class));
                return;
        }
    }

    @Override
    public final void onItemToggled(int itemId, boolean checked) {
        WebBrowserDeveloperActivity webBrowserDeveloperActivity = (WebBrowserDeveloperActivity) this.activity;
        // Starts as null, so the checks below skip the write when no preferences or editor are
        // returned.
        SharedPreferences.Editor editor = null;
        if (itemId == 1) {
            // Mode 0 is Context.MODE_PRIVATE. Item 1 stores web_contents_debugging and item 2
            // stores web_bg_mode, both in the secure_browser file.
            SharedPreferences sharedPreferences = webBrowserDeveloperActivity.getSharedPreferences("secure_browser", 0);
            if (sharedPreferences != null) {
                editor = sharedPreferences.edit();
            }
            if (editor != null) {
                editor.putBoolean("web_contents_debugging", checked);
                // apply updates the in-memory values at once and writes to disk in the background
                // without reporting failure.
                editor.apply();
                return;
            }
            return;
        }
        // Item ids other than 1 and 2 change nothing.
        if (itemId == 2) {
            SharedPreferences sharedPreferences2 = webBrowserDeveloperActivity.getSharedPreferences("secure_browser", 0);
            if (sharedPreferences2 != null) {
                editor = sharedPreferences2.edit();
            }
            if (editor != null) {
                editor.putBoolean("web_bg_mode", checked);
                editor.apply();
            }
        }
    }
}
