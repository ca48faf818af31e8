/*
 * Runs one deferred UI step chosen by an integer task id, casting the stored target to the type
 * that case expects. Callers post an instance to a handler or view, so the id and target must be
 * paired correctly; a mismatched pair fails with a ClassCastException only when it runs. Case 7
 * re-posts itself every 500 ms to advance a page-load progress bar. Any id outside 0 to 9 falls to
 * the default branch, which refreshes widgets.
 */
package app.networkspeed.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import app.foreground.DimensionUtils;
import app.foreground.SystemUtils;
import app.mireria.MireRiaPresenterView;
import app.mireria.MireRiaView;
import app.speedtest.tasks.SpeedTestTickTimer;
import app.speedtest.tasks.TaskRunnable;

import contract.BookmarkView;
import contract.BrowserTabView;

import web.browser.tab.BrowserTabFragment;

import ora.lib.networkspeed.ui.activity.NetworkSpeedTestMainActivity;
import ora.lib.networkspeed.ui.presenter.NetworkSpeedTestPresenter;
import ora.lib.networktraffic.ui.activity.NetworkTrafficMainActivity;
import ora.lib.telsara.ui.activity.TelsaRaGuideActivity;
import ora.lib.securebrowser.ui.presenter.WebBrowserBookmarkPresenter;
import ora.lib.securebrowser.ui.presenter.WebBrowserTabPresenter;
import ora.lib.securebrowser.ui.view.TabWebView;
import ora.lib.videocompress.ui.activity.VideoCompressingActivity;
import ora.lib.widget.activity.WidgetFunctionActivity;

import widgets.WidgetHolder;

import taskresult.TaskResultFragment;
import app.taskresult.AnimationStateListener;

/**
 * Runnable that performs one of several deferred UI actions, chosen by the task id.
 */
public final class ViewActionRunnable implements Runnable {
    
    /**
     * Selects the branch in run; it is fixed at construction, so one instance always performs the
     * same action.
     */
    public final int taskId;
    /**
     * Must be of the type the chosen case casts to, for example a TaskResultFragment for case 8.
     */
    public final Object target;
    
    public ViewActionRunnable(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }
    
    @Override
    public void run() {
        switch (taskId) {
            case 0:
                // Case 0 swaps the gauge for the animation container; the error text replaces the
                // location row only when the presenter reports it is not paused.
                NetworkSpeedTestMainActivity activity1 = (NetworkSpeedTestMainActivity) target;
                activity1.gaugeView.setVisibility(View.INVISIBLE);
                activity1.lottieContainer.setVisibility(View.VISIBLE);
                boolean isPaused = ((MireRiaView) activity1.presenterDelegate.getPresenter()).isPaused();
                if (!isPaused) {
                    activity1.errorText.setVisibility(View.VISIBLE);
                    activity1.locationContainer.setVisibility(View.GONE);
                }
                break;
            case 1:
                ((MireRiaPresenterView) target).hideCleanDialog();
                break;
            case 2:
                // Case 2 acts only while a view is attached: it marks permission granted, shows
                // the current download speed and schedules the next task step one second later.
                SpeedTestTickTimer task2 = (SpeedTestTickTimer) target;
                    NetworkSpeedTestPresenter networkSpeedTestPresenter = task2.presenter;
                    MireRiaPresenterView networkSpeedTestView = (MireRiaPresenterView) networkSpeedTestPresenter.view;
                    if (networkSpeedTestView != null) {
                        networkSpeedTestPresenter.permissionGranted = true;
                        networkSpeedTestView.setScannedSize(networkSpeedTestPresenter.speedTester.downloadSpeed);
                        networkSpeedTestPresenter.handler.postDelayed(new TaskRunnable(task2, 1), 1000L);
                    }
                break;
            case 3:
                NetworkTrafficMainActivity activity3 = (NetworkTrafficMainActivity)target;
                activity3.appList.smoothScrollToPosition(0);
                break;
            case 4:
                TelsaRaGuideActivity activity4 = (TelsaRaGuideActivity)target;
                // The description slides and fades in; the guide animation starts a little later.
                activity4.guideDescView.animate().alpha(1).translationY(0).setDuration(495).start();
                // The guide animation starts 165 ms after the 495 ms description animation, so the
                // two overlap.
                activity4.guideDescView.postDelayed(() -> activity4.guideAnimView.playAnimation(), 165L);
                break;
            case 5:
                WebBrowserBookmarkPresenter presenter5 = (WebBrowserBookmarkPresenter)target;
                BookmarkView view5 = (BookmarkView) presenter5.view;
                if (view5 != null) {
                    view5.refreshBookmarks();
                }
                break;
            case 6:
                WebBrowserTabPresenter presenter6 = (WebBrowserTabPresenter)target;
                BrowserTabView view6 = (BrowserTabView) presenter6.view;
                if (view6 != null) {
                    view6.setLoadingVisible(false);
                }
                break;

            case 7:
                TabWebView.ChromeClient client7 = (TabWebView.ChromeClient) target;
                // Each 500 ms tick adds 1 while progress is at most 90, so progress stops at 91.
                // Starting from 0, it takes 91 ticks, about 45 seconds, to get there.
                if (client7.progress <= 90) {
                    client7.progress++;
                    TabWebView.TabCallback callback = client7.tabWebView.callback;
                    // With no callback the counter still advances, but no location bar is updated.
                    if (callback != null) {
                        ((BrowserTabFragment.WebViewCallback) callback).fragment.locationBar.setProgress(client7.progress);
                     }
                } else {
                    client7.progressDelayed = false;
                }
                // The loop continues only while progressDelayed stays true; reaching the cap at
                // 154 ends it.
                if (client7.progressDelayed) {
                    client7.progressDelayed = true;
                    client7.tabWebView.handler.postDelayed(new ViewActionRunnable(client7, 7), 500);
                }
                break;
            case 8:
                TaskResultFragment fragment8 = (TaskResultFragment) target;
                Context context = fragment8.getContext();
                // A null context means the fragment is detached, so the transition animation is
                // skipped.
                if (context != null) {
                    int[] location = new int[2];
                    // Fills location with the final icon's x and y in window coordinates; these
                    // are the animation targets.
                    fragment8.iconView.getLocationInWindow(location);

                    Animator iconMoveAnimator = ObjectAnimator.ofFloat(fragment8.transitionIcon, View.X,
                            fragment8.transitionIcon.getX(), location[0]);
                    // The status bar height is subtracted so the target matches the coordinates
                    // used in TaskResultFragment.onViewCreated.
                    Animator iconMoveYAnimator = ObjectAnimator.ofFloat(fragment8.transitionIcon, View.Y,
                            fragment8.transitionIcon.getY(),
                            location[1] - SystemUtils.getStatusBarHeight(context));
                    // Shrinks the moving icon to the final icon's width, e.g. 48 / 96 gives 0.5.
                    // When both widths are 0 the division yields NaN, so the scale falls back to
                    // 1.
                    float scaleRatio = ((float) fragment8.iconView.getWidth() / fragment8.transitionIcon.getWidth());
                    if (Float.isNaN(scaleRatio)) {
                        scaleRatio = 1;
                    }
                    Animator iconScaleXAnimator = ObjectAnimator.ofFloat(fragment8.transitionIcon, View.SCALE_X,
                            scaleRatio);
                    Animator iconScaleYAnimator = ObjectAnimator.ofFloat(fragment8.transitionIcon, View.SCALE_Y,
                            scaleRatio);
                    // A top-left pivot keeps the icon's corner on the animated X and Y while it
                    // scales.
                    fragment8.transitionIcon.setPivotX(0);
                    fragment8.transitionIcon.setPivotY(0);
                    // HeightProperty lets the animator change the background's layout height, from
                    // its current height to 115 pixels.
                    Animator backgroundHeightAnimator = ObjectAnimator.ofInt(fragment8.transitionBackground,
                            new TaskResultFragment.HeightProperty(Integer.class, "height"), fragment8.transitionBackground.getHeight(), 115);

                    // The message ends 44 dp below the icon's target top, so it sits under the
                    // icon.
                    Animator messageMoveAnimator = ObjectAnimator.ofFloat(fragment8.transitionMessage, View.Y,
                            fragment8.transitionMessage.getY(),
                            location[1] - SystemUtils.getStatusBarHeight(context)
                                    + DimensionUtils.dpToPx(44));
                    scaleRatio = ((float) fragment8.messageView.getWidth() / fragment8.transitionMessage.getWidth());
                    if (Float.isNaN(scaleRatio)) {
                        scaleRatio = 1;
                    }
                    Animator msgScaleXAnimator = ObjectAnimator.ofFloat(fragment8.transitionMessage, View.SCALE_X,
                            scaleRatio);
                    Animator msgScaleYAnimator = ObjectAnimator.ofFloat(fragment8.transitionMessage, View.SCALE_Y,
                            scaleRatio);
                    // A top-centre pivot shrinks the message toward its middle while its top edge
                    // stays on the animated Y.
                    fragment8.transitionMessage.setPivotX(
                            fragment8.transitionMessage.getWidth() / 2f);
                    fragment8.transitionMessage.setPivotY(0);

                    AnimatorSet animatorSet = new AnimatorSet();
                    // All eight animators share one 500 ms timeline; the listener added below
                    // receives the set's lifecycle events.
                    animatorSet.playTogether(iconMoveAnimator, iconMoveYAnimator,
                            iconScaleXAnimator, iconScaleYAnimator, backgroundHeightAnimator,
                            messageMoveAnimator,
                            msgScaleXAnimator, msgScaleYAnimator);
                    animatorSet.setDuration(500);
                    animatorSet.addListener(new AnimationStateListener(fragment8));
                    animatorSet.start();
                 }
                break;
            case 9:
                VideoCompressingActivity view9 = (VideoCompressingActivity) target;
                view9.startCompressing();
                break;
            default:
                WidgetHolder holder = (WidgetHolder) target;
                int val = WidgetFunctionActivity.DEFAULT_VALUE;
                holder.activity.refreshWidgets();
        }
    }
}
