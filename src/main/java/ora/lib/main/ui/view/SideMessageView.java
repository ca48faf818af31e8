/*
 * Side banner that shows one of two messages in its container: a premium upgrade message (type 0)
 * or a notification-permission message (type 1), while type -1 hides the banner. setType builds
 * each message view once, swaps it into the container and, for the notification view, starts its
 * bell animation; both views are given the shared listener. The listener's close and action
 * handlers store timestamps in the "main" shared preferences and hide the banner through the clean
 * tab fragment held by the callback. The action handler then opens the upgrade screen or asks for
 * notification permission. setCallback must be called before either handler runs.
 */
package ora.lib.main.ui.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import app.ui.listener.ActionClickListener;
import analytics.AnalyticsTracker;
import app.animation.ViewShowAnimatorListener;
import app.ui.click.ClickDispatcher;
import app.tabs2.CleanFragment;

import java.util.HashMap;

import permissionutil.ActivityLauncher;
import app.license.LicenseUtils;

import ora.lib.main.ui.activity.AppLicenseUpgradeActivity;

import phone.clean.master.battery.antivirus.ora.R;

import app.foreground.DimensionUtils;
import app.mireria.callback.ActivityClickHandler;
import app.mireria.callback.ClickHandler;

public class SideMessageView extends FrameLayout {

    /**
     * Created once in the constructor and handed to both message views.
     */
    public final SideMessageListener listener;
    public SideMessageCallback callback;
    /**
     * -1 hides the banner, 0 selects the premium message and 1 the notification message; other
     * values leave the container unchanged.
     */
    public int messageType;
    /**
     * Built lazily by setType and kept for reuse.
     */
    public SideNotificationMessageView notificationMessageView;
    public SidePremiumMessageView premiumMessageView;
    /**
     * Frame inside the inflated layout that holds the current message view.
     */
    public final FrameLayout containerLayout;

    public SideMessageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.listener = new SideMessageListener() {
            public final void onCloseClick() {
                // One timestamp is taken, so both stored close times match.
                long now = System.currentTimeMillis();
                SideMessageView view = SideMessageView.this;
                SharedPreferences prefs = view.getContext().getSharedPreferences("main", 0);
                SharedPreferences.Editor premiumEditor = null;
                SharedPreferences.Editor editor;
                if (prefs == null) {
                    editor = null;
                } else {
                    editor = prefs.edit();
                }

                if (editor != null) {
                    // The notification close time is written whatever the message type.
                    editor.putLong("close_enable_notification_side_message_time", now);
                    editor.apply();
                }

                // Only the premium message also records its own close time.
                if (view.messageType == 0) {
                    SharedPreferences premiumPrefs = view.getContext().getSharedPreferences("main", 0);
                    if (premiumPrefs != null) {
                        premiumEditor = premiumPrefs.edit();
                    }

                    if (premiumEditor != null) {
                        premiumEditor.putLong("close_premium_side_message_time", now);
                        premiumEditor.apply();
                    }
                }

                // The callback is cast to the clean tab's SideMessageListener, so any other callback type
                // fails with a ClassCastException.
                view.messageType = LicenseUtils.getLicenseType(view.getContext());
                // messageType now holds the license type from LicenseUtils, so later show() and
                // getHomeMessageType calls see that value rather than the closed message's type.
                Object callback = view.callback;
                ((app.tabs2.SideMessageListener) callback).owner.sideMessageView.hide();
            }

            // Handles a tap on the message body: records analytics for the current type, hides the
            // banner, then acts on that same type.
            public final void onActionClick() {
                SideMessageView view = SideMessageView.this;
                int type = view.messageType;
                SharedPreferences.Editor timesEditor = null;
                int requestTimes;
                // Tapping the premium message also counts as closing it, so the premium close time
                // is stored as well.
                if (type == 0) {
                    long now = System.currentTimeMillis();
                    SharedPreferences prefs = view.getContext().getSharedPreferences("main", 0);
                    SharedPreferences.Editor editor;
                    if (prefs == null) {
                        editor = null;
                    } else {
                        editor = prefs.edit();
                    }

                    if (editor != null) {
                        editor.putLong("close_premium_side_message_time", now);
                        editor.apply();
                    }

                    AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                    HashMap eventParams = new HashMap();
                    eventParams.put("content", "UpgradeLicense");
                    tracker.sendEvent("CLK_SideMessage", eventParams);
                } else if (type == 1) {
                    AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                    HashMap eventParams = new HashMap();
                    eventParams.put("content", "NotificationPermission");
                    tracker.sendEvent("CLK_SideMessage", eventParams);
                }
				// Same fragment cast as in onCloseClick; any other callback type throws here.
				CleanFragment fragment2 = ((app.tabs2.SideMessageListener) view.callback).owner;
                fragment2.sideMessageView.hide();
                // Equals the type read above, because hiding does not change messageType.
                int homeMessageType = view.getHomeMessageType();
                if (homeMessageType == 0) {
                    AppLicenseUpgradeActivity.start(fragment2.getContext(), "SideMessage");
                } else if (homeMessageType == 1) {
                    FragmentActivity activity = fragment2.getActivity();
                    // A null activity skips the permission step entirely.
                    if (activity != null) {
                        SharedPreferences prefs = activity.getSharedPreferences("main", 0);
                        if (prefs == null) {
                            requestTimes = 0;
                        } else {
                            // Number of earlier runtime requests, 0 when nothing is stored.
                            requestTimes = prefs.getInt("request_post_notifications_times", 0);
                        }

                        // The runtime permission request is made at most once
                        if (Build.VERSION.SDK_INT >= 33 && requestTimes < 1) {
                            // 258 is the request code passed back to the activity's
                            // permission-result callback.
                            activity.requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, 258);
                            // The incremented count is saved, so the next tap takes the else
                            // branch.
                            int newTimes = requestTimes + 1;
                            SharedPreferences timesPrefs = activity.getSharedPreferences("main", 0);
                            if (timesPrefs != null) {
                                timesEditor = timesPrefs.edit();
                            }

                            if (timesEditor != null) {
                                timesEditor.putInt("request_post_notifications_times", newTimes);
                                timesEditor.apply();
                            }
                        } else {
                            // Reached below API 33, or once the single request has been made.
                            ActivityLauncher.launch(activity);
                        }
                    }
                }
            }
        };
        // Inflates view_side_message into this frame (attach to root), then keeps its fl_container
        // child.
        View root = LayoutInflater.from(this.getContext()).inflate(R.layout.view_side_message, this, true);
        root = root.findViewById(R.id.fl_container);
        this.containerLayout = (FrameLayout)root;
    }

    public final void hide() {
        // 8 is View.GONE, so the banner takes no layout space.
        this.setVisibility(8);
    }

    public final void show() {
        if (this.messageType == -1) {
            this.hide();
        } else {
            // 0 is View.VISIBLE; only a hidden banner fades in from alpha 0, so repeated calls
            // while it is shown do not restart the fade.
            if (this.getVisibility() != 0) {
                this.setAlpha(0.0F);
                this.setVisibility(0);
                this.animate().alpha(1.0F).start();
            }

        }
    }

    public int getHomeMessageType() {
        // After a close this is the license type set in onCloseClick.
        return this.messageType;
    }

    public void setCallback(SideMessageCallback callback) {
        this.callback = callback;
    }

    public void setType(int type) {
        // Stored first, so show() and the listener see the new type even when the container is not
        // changed.
        this.messageType = type;
        if (type == -1) {
            this.hide();
        } else {
            SideMessageListener listener = this.listener;
            if (type == 0) {
                // The premium view is inflated and wired once; later calls reuse it.
                if (this.premiumMessageView == null) {
                    SidePremiumMessageView premiumView = new SidePremiumMessageView(this.getContext());
                    View content = LayoutInflater.from(premiumView.getContext()).inflate(R.layout.view_side_premium_msg, premiumView, true);
                    // The body and the close button each get a click helper bound to the premium
                    // view.
                    content.setOnClickListener(new ActionClickListener(premiumView, 1));
                    View closeButton = content.findViewById(R.id.btn_close);
                    closeButton.setOnClickListener(new ClickDispatcher(premiumView, 5));
                    this.premiumMessageView = premiumView;
                    premiumView.setCallback(listener);
                }

                SideNotificationMessageView notificationView = this.notificationMessageView;
                // The notification animation is stopped before its view is removed, so it does not
                // keep running outside the container.
                if (notificationView != null) {
                    notificationView.stopAnimation();
                }

                // Clearing first leaves only the chosen message view in the container.
                this.containerLayout.removeAllViews();
                this.containerLayout.addView(this.premiumMessageView);
            } else if (type == 1) {
                if (this.notificationMessageView == null) {
                    SideNotificationMessageView newView = new SideNotificationMessageView(this.getContext());
                    newView.animating = false;
                    View content = LayoutInflater.from(newView.getContext()).inflate(R.layout.view_side_notification_msg, newView, true);
                    newView.bellIcon = content.findViewById(R.id.iv_bell);
                    // Rotation pivot for the bell's rocking animation, given in dp.
                    newView.bellIcon.setPivotX(DimensionUtils.dpToPx(17.0F));
                    newView.bellIcon.setPivotY(DimensionUtils.dpToPx(7.0F));
                    newView.redDotIcon = content.findViewById(R.id.iv_red_dot);
                    // The red dot starts hidden at half size, matching the first values of its
                    // fade-in and grow animators.
                    newView.redDotIcon.setAlpha(0.0F);
                    newView.redDotIcon.setScaleX(0.5F);
                    newView.redDotIcon.setScaleY(0.5F);
                    newView.bottomDotIcon = content.findViewById(R.id.iv_bottom_dot);
                    content.setOnClickListener(new ClickHandler(newView, 6));
                    View closeButton = content.findViewById(R.id.btn_close);
                    closeButton.setOnClickListener(new ActivityClickHandler(newView, 5));
                    this.notificationMessageView = newView;
                    newView.setCallback(listener);
                }

                this.containerLayout.removeAllViews();
                this.containerLayout.addView(this.notificationMessageView);
                SideNotificationMessageView notificationView = this.notificationMessageView;
                // A running animation is left alone, so repeated setType(1) calls do not stack
                // animations.
                if (notificationView.animating) {
                    SideNotificationMessageView.LOGGER.log("mIsAnimating");
                } else {
                    SideNotificationMessageView.LOGGER.log("playAnimation");
                    // Timeline in ms, all started together: the bottom dot slides 5dp right at
                    // 400-800 and back at 3600-4000; the red dot fades in and grows from half size
                    // at 1300-1700, then fades out and shrinks at 2300-2700; the bell rocks
                    // between 0 and 15 degrees three times at 1000-2000. The whole set ends at
                    // 4000.
                    float offset = DimensionUtils.dpToPx(5.0F);
                    ObjectAnimator dotMoveOut = ObjectAnimator.ofFloat(notificationView.bottomDotIcon, View.TRANSLATION_X, new float[]{0.0F, offset});
                    dotMoveOut.setDuration(400L);
                    dotMoveOut.setStartDelay(400L);
                    ObjectAnimator dotMoveBack = ObjectAnimator.ofFloat(notificationView.bottomDotIcon, View.TRANSLATION_X, new float[]{offset, 0.0F});
                    dotMoveBack.setDuration(400L);
                    dotMoveBack.setStartDelay(3600L);
                    ObjectAnimator redDotFadeIn = ObjectAnimator.ofFloat(notificationView.redDotIcon, View.ALPHA, new float[]{0.0F, 1.0F});
                    redDotFadeIn.setDuration(400L);
                    redDotFadeIn.setStartDelay(1300L);
                    ObjectAnimator redDotGrowX = ObjectAnimator.ofFloat(notificationView.redDotIcon, View.SCALE_X, new float[]{0.5F, 1.0F});
                    redDotGrowX.setDuration(400L);
                    redDotGrowX.setStartDelay(1300L);
                    ObjectAnimator redDotGrowY = ObjectAnimator.ofFloat(notificationView.redDotIcon, View.SCALE_Y, new float[]{0.5F, 1.0F});
                    redDotGrowY.setDuration(400L);
                    redDotGrowY.setStartDelay(1300L);
                    ObjectAnimator redDotFadeOut = ObjectAnimator.ofFloat(notificationView.redDotIcon, View.ALPHA, new float[]{1.0F, 0.0F});
                    redDotFadeOut.setDuration(400L);
                    redDotFadeOut.setStartDelay(2300L);
                    ObjectAnimator redDotShrinkX = ObjectAnimator.ofFloat(notificationView.redDotIcon, View.SCALE_X, new float[]{1.0F, 0.5F});
                    redDotShrinkX.setDuration(400L);
                    redDotShrinkX.setStartDelay(2300L);
                    ObjectAnimator redDotShrinkY = ObjectAnimator.ofFloat(notificationView.redDotIcon, View.SCALE_Y, new float[]{1.0F, 0.5F});
                    redDotShrinkY.setDuration(400L);
                    redDotShrinkY.setStartDelay(2300L);
                    ObjectAnimator bellShake = ObjectAnimator.ofFloat(notificationView.bellIcon, View.ROTATION, new float[]{0.0F, 15.0F, 0.0F, 15.0F, 0.0F, 15.0F, 0.0F});
                    bellShake.setDuration(1000L);
                    bellShake.setStartDelay(1000L);
                    // Linear timing gives each of the six rocking segments the same length, about
                    // 167ms.
                    bellShake.setInterpolator(new LinearInterpolator());

                    notificationView.animatorSet = new AnimatorSet();
                    notificationView.animatorSet.playTogether(new Animator[]{dotMoveOut, dotMoveBack, redDotFadeIn, redDotGrowX, redDotGrowY, redDotFadeOut, redDotShrinkX, redDotShrinkY, bellShake});
                    notificationView.animatorSet.addListener(new ViewShowAnimatorListener(notificationView));
                    // Set before start, so a second setType(1) while the set runs only logs;
                    // stopAnimation clears it.
                    notificationView.animating = true;
                    notificationView.animatorSet.start();
                }
            }
        }
    }

	/**
	 * Marker type with no methods; the handlers cast the stored callback to the clean tab's
	 * listener to reach its fragment.
	 */
	public interface SideMessageCallback {

	}

    /**
     * Implemented once in SideMessageView's constructor: close records close times and hides the
     * banner, action records analytics and opens the screen for the type.
     */
    public interface SideMessageListener {
        void onCloseClick();

        void onActionClick();
    }
}
