/*
 * Draws battery readings into the battery tab's views. onCreateView finds the primary and sub
 * views, and the callback methods then recolour and refill them. Charge level picks a red, orange
 * or blue scheme, and charging state toggles the charging label and animations. Millisecond
 * durations become an hours-and-minutes estimate, and current and temperature readings fill the
 * sub view and its charts. onActive and stopAnimations start and stop the wave and charging-icon
 * animations.
 */
package app.tabs2;

import android.animation.Animator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.battery.BatteryMonitor;
import app.interstitial.BasePresenterDialog;
import app.support.InstallTimeStore;
import app.ui.callback.PlayerView2;

import compat.CompatUtils;

import data.wrapper.FloatIntFloatValue;

import java.util.Locale;

import phone.clean.master.battery.antivirus.ora.R;
import phone.master.ui.activity.MainActivity;
import phone.master.ui.presenter.BatteryPresenter;
import phone.master.ui.view.BatteryPrimaryButton;
import phone.master.ui.view.BatteryPrimaryView;
import phone.master.ui.view.BatterySubView;
import phone.master.ui.view.BatteryWaveView;

import mvp.RequiresPresenter;

@RequiresPresenter(value = BatteryPresenter.class)
public class BatteryFragment extends BasePresenterDialog<mvp.BaseView>
        implements PlayerView2 {
    public static final int DEFAULT_STATE = 0;
    public BatteryPrimaryView primaryView;
    public BatterySubView subView;

    /**
     * Treats the argument as a charge percentage, and three bands drive every colour choice below.
     * Up to 25 is red, above 25 up to 75 is orange, and above 75 is blue, so 25.0 is red and 75.5
     * is blue. The method dereferences primaryView without a null check, so onCreateView must have
     * run first.
     */
    @Override
    public void setPlaybackSpeed(float level) {
        BatteryPrimaryView batPrimaryView = this.primaryView;
        BatteryPrimaryButton batPrimaryBtn = batPrimaryView.primaryButton;
        if (level <= 25.0F) {
            batPrimaryBtn.batteryBgView.getDrawable().setTint(CompatUtils.getColor(batPrimaryBtn.getContext(), R.color.red_battery_bg));
        } else if (level <= 75.0F) {
            batPrimaryBtn.batteryBgView.getDrawable().setTint(CompatUtils.getColor(batPrimaryBtn.getContext(), R.color.orange_battery_bg));
        } else {
            batPrimaryBtn.batteryBgView.getDrawable().setTint(CompatUtils.getColor(batPrimaryBtn.getContext(), R.color.blue_battery_bg));
        }

        // The number is truncated, not rounded: 57.9 shows "57", while the wave receives 0.579.
        batPrimaryBtn.percentText.setText(String.valueOf((int)level));
        batPrimaryBtn.waveView.setPercent(level / 100.0F);
        if (level <= 25.0F) {
            batPrimaryBtn.chargingIcon.setImageResource(R.drawable.ic_charging_icon_red);
        } else if (level <= 75.0F) {
            batPrimaryBtn.chargingIcon.setImageResource(R.drawable.ic_charging_icon_orange);
        } else {
            batPrimaryBtn.chargingIcon.setImageResource(R.drawable.ic_charging_icon_blue);
        }

        // The charging label's existing shadow radius and offsets are kept; only its shadow colour
        // changes with the band.
        float shadowRadius = batPrimaryBtn.chargingText.getShadowRadius();
        float shadowDx = batPrimaryBtn.chargingText.getShadowDx();
        float shadowDy = batPrimaryBtn.chargingText.getShadowDy();
        int color;
        if (level <= 25.0F) {
            color = R.color.red_sub;
        } else if (level <= 75.0F) {
            color = R.color.orange_sub;
        } else {
            color = R.color.blue_sub;
        }

        batPrimaryBtn.chargingText.setShadowLayer(shadowRadius, shadowDx, shadowDy, CompatUtils.getColor(batPrimaryBtn.getContext(), color));
        if (level <= 25.0F) {
            color = R.color.battery_percent_txt_color_low;
        } else if (level <= 75.0F) {
            color = R.color.battery_percent_txt_color_medium;
        } else {
            color = R.color.battery_percent_txt_color_high;
        }

        batPrimaryBtn.percentText.setTextColor(CompatUtils.getColor(batPrimaryBtn.getContext(), color));
        batPrimaryBtn.percentSignText.setTextColor(CompatUtils.getColor(batPrimaryBtn.getContext(), color));
        if (level <= 25.0F) {
            color = CompatUtils.getColor(batPrimaryView.getContext(), R.color.red_main);
        } else if (level <= 75.0F) {
            color = CompatUtils.getColor(batPrimaryView.getContext(), R.color.orange_main);
        } else {
            color = CompatUtils.getColor(batPrimaryView.getContext(), R.color.blue_main);
        }

        batPrimaryView.estimateTimeText.setTextColor(color);
    }

    /**
     * Switches the primary view between charging and not charging. The tip text changes, and the
     * charging label is shown (VISIBLE, 0) or removed (GONE, 8). Charging starts the button's
     * charging animation, while not charging cancels any running charging-icon animator and hides
     * the icon. The wave view is told the state in both cases.
     */
    @Override
    public void setKeepScreenOn(boolean charging) {
        BatteryPrimaryView primaryView = this.primaryView;
        primaryView.estimateText.setText(primaryView.getResources().getString(charging ? R.string.keep_text_tip_charging : R.string.text_tip_not_charging));
        BatteryPrimaryButton primaryBtn = primaryView.primaryButton;
        int chargingTextStatus = charging ? 0 : 8;
        if (charging) {
            primaryBtn.chargingText.setVisibility(chargingTextStatus);
            primaryBtn.startChargingAnimation();
        } else {
            primaryBtn.chargingText.setVisibility(chargingTextStatus);
            Animator chargingIconAnimator = primaryBtn.chargingIconAnimator;
            if (chargingIconAnimator != null) {
                chargingIconAnimator.cancel();
                BatteryPrimaryButton.LOG.log("mChargingIconAnimator.cancel()");
            }

            primaryBtn.chargingIcon.setVisibility(8);
        }

        primaryBtn.waveView.setIsCharging(charging);
    }

    /**
     * Formats a duration as zero-padded hours and minutes, dropping seconds. For example,
     * 5,400,000 ms gives "01h 30m" and 90,061,000 ms gives "25h 01m", since hours are not wrapped
     * at 24. Locale.US keeps the digits ASCII.
     */
    @Override
    public void seekTo(long millis) {
        BatteryPrimaryView primaryView = this.primaryView;
        long hour = millis / 3600000L;
        long min = millis % 3600000L / 60000L;
        String timeText = String.format(Locale.US, "%sh %sm"
                , String.format(Locale.US, "%02d", hour)
                , String.format(Locale.US, "%02d", min));
        primaryView.estimateTimeText.setText(timeText);
    }

    /**
     * Writes the same hours-and-minutes text into the same estimate field as seekTo, reusing the
     * parameter to hold the minutes.
     */
    @Override
    public void setPositionMs(long millis) {
        BatteryPrimaryView primaryView = this.primaryView;
        long hours = millis / 3600000L;
        millis = millis % 3600000L / 60000L;
        String timeText = String.format(Locale.US, "%sh %sm", String.format(Locale.US, "%02d", hours), String.format(Locale.US, "%02d", millis));
        primaryView.estimateTimeText.setText(timeText);
    }

    /**
     * Inflates without attaching to the container and caches the two child views that the update
     * methods write into.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragBatteryView = inflater.inflate(R.layout.fragment_battery, container, false);
        primaryView = fragBatteryView.findViewById(R.id.v_battery_primary);
        subView = fragBatteryView.findViewById(R.id.v_battery_sub);
        return fragBatteryView;
    }


    /**
     * Null-guarded at each level, so it does nothing before onCreateView has run. Otherwise it
     * stops the wave animation, cancels the charging-icon animator and removes the icon from
     * layout.
     */
    @Override
    public void stopAnimations() {
        BatteryPrimaryView primaryView = this.primaryView;
        if (primaryView != null) {
            BatteryPrimaryButton primaryBtn = primaryView.primaryButton;
            if (primaryBtn != null) {
                BatteryWaveView batteryWaveView = primaryBtn.waveView;
                if (batteryWaveView != null) {
                    batteryWaveView.stopAnimation();
                }

                Animator chargingIconAnimator = primaryBtn.chargingIconAnimator;
                if (chargingIconAnimator != null) {
                    chargingIconAnimator.cancel();
                    BatteryPrimaryButton.LOG.log("mChargingIconAnimator.cancel()");
                }

                primaryBtn.chargingIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reports this tab's tabTag to the host only when the host is a MainActivity; otherwise
     * nothing happens.
     */
    @Override
    public void onTabShown() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).onFragmentTabShown(tabTag);
        }
    }

    /**
     * Restarts the wave animation, and the charging animation only if BatteryMonitor currently
     * reports charging. It is guarded against views not yet created, in the same way as
     * stopAnimations.
     */
    @Override
    public void onActive() {
        BatteryPrimaryView primaryView = this.primaryView;
        if (primaryView != null) {
            BatteryPrimaryButton primaryBtn = primaryView.primaryButton;
            if (primaryBtn != null) {
                BatteryWaveView waveView = primaryBtn.waveView;
                if (waveView != null) {
                    waveView.startAnimation();
                }

                if (BatteryMonitor.getInstance(primaryBtn.getContext()).isCharging()) {
                    primaryBtn.startChargingAnimation();
                }

            }
        }
    }


    /**
     * Fills the sub view from one reading. scale becomes the current text with one decimal, and
     * offset is converted by BatteryMonitor.convertTemperature using the stored temperature unit.
     * Both charts refresh their data afterwards.
     */
    @Override
    public void setPlaybackCallback(FloatIntFloatValue bEnvContext) {
        BatterySubView subView = this.subView;
        BatterySubView.LOG.log("updateData");
        subView.currentText.setText(String.format(Locale.US, "%.1f", bEnvContext.scale));
        TextView temperatureTV = subView.temperatureText;
        Locale usLocale = Locale.US;

        temperatureTV.setText(String.format(usLocale, "%.1f", BatteryMonitor.convertTemperature(bEnvContext.offset, InstallTimeStore.getTemperatureUnit(subView.getContext()))));
        String unitText;
        // Unit setting 1 shows ℃ and any other value shows ℉; the setting is read again here,
        // separately from the conversion call above.
        if (InstallTimeStore.getTemperatureUnit(subView.getContext()) == 1) {
            unitText = "℃";
        } else {
            unitText = "℉";
        }

        subView.temperatureUnitText.setText(unitText);
        subView.currentChart.refreshData();
        subView.temperatureChart.refreshData();
    }
}
