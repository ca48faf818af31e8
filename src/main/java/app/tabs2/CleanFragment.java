/*
 * Runs the main clean tab. onCreateView binds the views and attaches the scroll, arrow-click and
 * side-message listeners, and onViewCreated attaches the feature grid listener.
 * setItemClickListener turns a SizePair into a usage ring, a tinted button and a "used / total"
 * label, all colored by the current clean theme level. onActive and onInactive start and stop the
 * button and arrow animations. onStart refreshes the red dots on feature tiles from stored
 * last-use times, fills the result cards and updates the side message, and onStop releases the
 * cards and stops the notification animation.
 */
package app.tabs2;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;

import app.listeners.RingUpdateListener;
import app.ui.anim.RingAnimatorListener;
import app.ui.click.ActionClickListener;
import app.support.ThemeManager;
import compat.CompatUtils;
import app.foreground.DimensionUtils;
import app.foreground.StringUtils;
import app.analytics.Logger2;
import app.license.LicenseUtils;
import app.ui.callback.ListView2;
import app.scan.size.SizePair;
import app.interstitial.BasePresenterDialog;
import mvp.RequiresPresenter;

import java.util.Locale;

import ora.lib.common.taskresult.view.TaskResultView;
import ora.lib.common.ui.view.HomeArrowView;
import ora.lib.main.ui.view.FullSizeScrollView;
import ora.lib.main.ui.view.SideMessageView;
import ora.lib.main.ui.view.SideNotificationMessageView;

import phone.clean.master.battery.antivirus.ora.R;
import phone.master.ui.activity.MainActivity;
import phone.master.ui.presenter.CleanPresenter;
import phone.master.ui.view.CleanFeaturesGridView;
import phone.master.ui.view.CleanPrimaryButton;
import phone.master.ui.view.CleanPrimaryView;
import phone.master.ui.view.CleanRingView;

@RequiresPresenter(CleanPresenter.class)
public class CleanFragment extends BasePresenterDialog<mvp.BaseView> implements ListView2 {

    /**
     * The logger is tagged with the class's simple name and records the side message type chosen
     * in updateSideMessage.
     */
    public static final Logger2 LOGGER =
            new Logger2(CleanFragment.class.getSimpleName());

    /**
     * The view fields are set only in onCreateView. Every other method here reads them directly,
     * so none of them may run before the view exists.
     */
    public FullSizeScrollView scrollView;
    public CleanPrimaryView primaryView;
    public CleanFeaturesGridView featuresGridView;
    public HomeArrowView arrowView;
    public TaskResultView taskResultView;

    public SideMessageView sideMessageView;

    @Override
    public final void setItemClickListener(SizePair sizePair) {
        CleanPrimaryView primaryView = this.primaryView;
        Context context = primaryView.getContext();
        CleanPrimaryButton primaryButton = primaryView.primaryButton;
        Context buttonContext = primaryButton.getContext();
        CleanRingView ringView = primaryButton.ringView;
        long freeSize = sizePair.count;
        long totalSize = sizePair.size;
        // Used percent is (total - free) / total, rounded. For example, 64 GB total with 16 GB
        // free gives 48 / 64 = 0.75, so 75.
        int usedPercent = (int) Math.round((double) (totalSize - freeSize) / totalSize * 100.0);
        Context ringContext = ringView.getContext();
        // The ring's colorType takes the theme level before the animation starts, so the sweep
        // draws in the final color.
        ringView.colorType = ThemeManager.getInstance(ringContext).getCleanTheme(ringContext).level;
        // The percent maps onto a full circle, so 75 becomes 75 * 360 / 100 = 270 degrees.
        float targetAngle = usedPercent * 360.0F / 100.0F;
        float currentAngle = ringView.sweepAngle;
        // The ring animates only once
        if (!ringView.hasAnimated) {
            // Any running animator is cancelled before it is replaced, so two animators never
            // drive the same ring at once.
            ValueAnimator animator = ringView.animator;
            if (animator != null) {
                animator.cancel();
            }
            CleanRingView.LOG.debug("==> animate, angle: " + currentAngle + " -> " + targetAngle);
            // The ring sweeps from its current angle to the target in 500 ms after a 500 ms delay.
            // The overshoot interpolator briefly passes the target and then settles back on it.
            ringView.animator = ValueAnimator.ofFloat(currentAngle, targetAngle);
            ringView.animator.setDuration(500L);
            ringView.animator.setInterpolator(new OvershootInterpolator());
            ringView.animator.addUpdateListener(new RingUpdateListener(ringView, 7));
            ringView.animator.addListener(new RingAnimatorListener(ringView));
            ringView.animator.setStartDelay(500L);
            ringView.animator.start();
            // The flag is set as soon as the animation starts. Later calls then only recolor the
            // ring and update the text, without sweeping it again.
            ringView.hasAnimated = true;
        }

        // Level 0 maps to blue and 1 maps to orange. Any other value falls through to red, and the
        // same color tints the clean icon and both stars.
        int buttonLevel = ThemeManager.getInstance(buttonContext).getCleanTheme(buttonContext).level;
        primaryButton.level = buttonLevel;
        int color;
        if (buttonLevel == 0) {
            color = CompatUtils.getColor(buttonContext, R.color.blue_clean_icon);
        } else if (buttonLevel == 1) {
            color = CompatUtils.getColor(buttonContext, R.color.orange_clean_icon);
        } else {
            color = CompatUtils.getColor(buttonContext, R.color.red_clean_icon);
        }
        primaryButton.cleanIcon.getDrawable().setTint(color);
        primaryButton.star1.getDrawable().setTint(color);
        primaryButton.star2.getDrawable().setTint(color);

        // The label color is looked up again with the view's own context and uses the same
        // mapping: 0 is blue, 1 is orange, anything else is red.
        int textLevel = ThemeManager.getInstance(context).getCleanTheme(context).level;
        if (textLevel == 0) {
            primaryView.usedSpaceText.setTextColor(CompatUtils.getColor(context, R.color.blue_main));
        } else if (textLevel == 1) {
            primaryView.usedSpaceText.setTextColor(CompatUtils.getColor(context, R.color.orange_main));
        } else {
            primaryView.usedSpaceText.setTextColor(CompatUtils.getColor(context, R.color.red_main));
        }
        // The label shows used bytes (total minus count, the same figure as the percent) over
        // total. Locale.US keeps the separator formatting the same on every device.
        primaryView.usedSpaceText.setText(String.format(Locale.US, "%1$s / %2$s",
                StringUtils.formatSize(1, totalSize - sizePair.count), StringUtils.formatSize(1, totalSize)));
    }

    @Override
    public final void onActive() {
        primaryView.primaryButton.runAnimations();
        HomeArrowView arrowView = this.arrowView;
        if (arrowView.arrowAnimator == null) {
            arrowView.arrowAnimator = ObjectAnimator.ofFloat(arrowView.arrowView, View.TRANSLATION_Y,
                    DimensionUtils.dpToPx(1.5F), -DimensionUtils.dpToPx(1.5F));
            arrowView.arrowAnimator.setDuration(1000L);
            arrowView.arrowAnimator.setRepeatCount(ValueAnimator.INFINITE);
            arrowView.arrowAnimator.setRepeatMode(ValueAnimator.REVERSE);
        }
        arrowView.arrowAnimator.start();
    }

    @Override
    public final void onInactive() {
        CleanPrimaryButton primaryButton = primaryView.primaryButton;
        primaryButton.animating = false;
        AnimatorSet animatorSet = primaryButton.animatorSet;
        if (animatorSet != null) {
            animatorSet.end();
        }
        CleanPrimaryButton.LOG.debug("stopAnimation");
        Animator floatAnimator = arrowView.arrowAnimator;
        if (floatAnimator != null) {
            floatAnimator.cancel();
        }
    }

    @Override
    public final void onTabShown() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).onFragmentTabShown(tabTag);
        }
    }

    public final void updateSideMessage() {
        // LicenseUtils supplies the message type, and visibility depends on the current scroll
        // offset. This method runs on every onStart, so the message matches the page after the
        // user returns.
        int messageType = LicenseUtils.getSideMessageType(getContext());
        LOGGER.debug("messageType = " + messageType);

        sideMessageView.setType(messageType);

        // Once scrolled 100 dp or more the message is hidden; above that it shows.
        if (scrollView.getScrollY() >= DimensionUtils.dpToPx(100)) {
            sideMessageView.hide();
        } else {
            sideMessageView.show();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_clean, container, false);
        View dividerView = view.findViewById(R.id.v_title_bar_divider);
        scrollView = view.findViewById(R.id.v_scroll);
        scrollView.setOnScrollChangeListener(new ScrollChangeListener(this, dividerView));
        primaryView = view.findViewById(R.id.v_clean_primary);
        featuresGridView = view.findViewById(R.id.home_features);
        taskResultView = view.findViewById(R.id.recommendation_view);

        arrowView = view.findViewById(R.id.arrow_view);
        arrowView.setOnClickListener(new ActionClickListener(this, 22));

        sideMessageView = view.findViewById(R.id.side_message_view);
        sideMessageView.setCallback(new SideMessageListener(this));

        return view;
    }

    @Override
    public final void onStart() {
        super.onStart();

        // getContext() is not null-checked here, so onStart relies on the fragment being attached.
        Context context = getContext();

        // Red dots mark features that were not used for a while
        long nowTime = System.currentTimeMillis();
        CleanFeaturesGridView gridView = this.featuresGridView;
        SharedPreferences sp =
                context.getSharedPreferences("antivirus", Context.MODE_PRIVATE);
        // A missing key reads as 0, which makes the elapsed time huge, so the dot shows until the
        // feature is first used. The threshold is 2 days, or 172,800,000 ms: a last clean 50 hours
        // ago is 180,000,000 ms, so the dot is visible.
        long lastCleanTime = sp == null ? 0 :
                sp.getLong("last_clean_threats_time", 0L);
        boolean isDotVisible = nowTime - lastCleanTime > 2 * 24 * 60 * 60 * 1000L;
        if (isDotVisible) {
            // Tiles are looked up by key. A missing tile is skipped, and the tile's tag must be a
            // FeatureTag for the cast to succeed.
            View rootView = gridView.featureViews.get("antivirus");
            if (rootView != null) {
                ((CleanFeaturesGridView.FeatureTag) rootView.getTag()).redDot.setVisibility(View.VISIBLE);
            }
        } else {
            View rootView = gridView.featureViews.get("antivirus");
            if (rootView != null) {
                ((CleanFeaturesGridView.FeatureTag) rootView.getTag()).redDot.setVisibility(View.GONE);
            }
        }

        gridView = this.featuresGridView;
        sp = context.getSharedPreferences("recent_app", Context.MODE_PRIVATE);
        lastCleanTime = sp != null ? sp.getLong("last_entered_time", 0L) : 0L;
        // Recent apps use a 3-day threshold of 259,200,000 ms, so a visit 2 days ago hides the dot
        // and one 4 days ago shows it.
        isDotVisible = nowTime - lastCleanTime > 3 * 24 * 60 * 60 * 1000L;
        if (isDotVisible) {
            View rootView = gridView.featureViews.get("recent_apps");
            if (rootView != null) {
                ((CleanFeaturesGridView.FeatureTag) rootView.getTag()).redDot
                        .setVisibility(View.VISIBLE);
            }
        } else {
            View rootView = gridView.featureViews.get("recent_apps");
            if (rootView != null) {
                ((CleanFeaturesGridView.FeatureTag) rootView.getTag()).redDot
                        .setVisibility(View.GONE);
            }
        }


        gridView = this.featuresGridView;
        sp = context.getSharedPreferences("screenshot_cleaner", Context.MODE_PRIVATE);
        // The default here is -1 rather than 0, but it is still far in the past, so a screen that
        // was never opened shows the dot.
        lastCleanTime = sp != null ? sp.getLong("last_entered_screenshot_time", -1L) : -1L;
        isDotVisible = nowTime - lastCleanTime > 3 * 24 * 60 * 60 * 1000L;
        if (isDotVisible) {
            View rootView = gridView.featureViews.get("screenshot_clean");
            if (rootView != null) {
                ((CleanFeaturesGridView.FeatureTag) rootView.getTag()).redDot
                        .setVisibility(View.VISIBLE);
            }
        } else {
            View rootView = gridView.featureViews.get("screenshot_clean");
            if (rootView != null) {
                ((CleanFeaturesGridView.FeatureTag) rootView.getTag()).redDot
                        .setVisibility(View.GONE);
            }
        }

        gridView = this.featuresGridView;
        sp = context.getSharedPreferences("secure_browser", Context.MODE_PRIVATE);
        // The secure browser dot follows a boolean, not a time. It shows until the flag is stored
        // as true and never comes back after that.
        boolean hasEntered = sp != null && sp.getBoolean("has_entered_secure_browser", false);
        if (!hasEntered) {
            View rootView = gridView.featureViews.get("secure_browser");
            if (rootView != null) {
                ((CleanFeaturesGridView.FeatureTag) rootView.getTag()).redDot
                        .setVisibility(View.VISIBLE);
            }
        } else {
            View rootView = gridView.featureViews.get("secure_browser");
            if (rootView != null) {
                ((CleanFeaturesGridView.FeatureTag) rootView.getTag()).redDot
                        .setVisibility(View.GONE);
            }
        }

        taskResultView.populateCards(100, null);

        // The side message is refreshed after the grid and cards, so it reflects the scroll
        // position at the time of each start.
        updateSideMessage();
    }

    @Override
    public final void onStop() {
        // The cards are recycled before super.onStop() while the views still exist. The null check
        // covers a stop that comes without a created view.
        if (taskResultView != null) {
            taskResultView.recycleCards();
        }

        SideNotificationMessageView notificationMessageView =
                sideMessageView.notificationMessageView;
        if (notificationMessageView != null) {
            notificationMessageView.stopAnimation();
        }

        super.onStop();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The grid listener is attached only after super.onViewCreated, once onCreateView has
        // bound featuresGridView.
        super.onViewCreated(view, savedInstanceState);

        featuresGridView.setListener(new io.bidmachine.ads.networks.gam_dynamic.s_2(this, 23));
    }

}
