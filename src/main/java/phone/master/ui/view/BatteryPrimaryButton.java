/*
 * Compound battery button that inflates its layout and keeps handles to the background, wave view,
 * percent texts and charging icon and text for callers to fill. startChargingAnimation shows the
 * charging icon and makes it pulse between 20% and full opacity.
 */
package phone.master.ui.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import logging.Logger;

import phone.clean.master.battery.antivirus.ora.R;

public class BatteryPrimaryButton extends FrameLayout {
    public static final Logger LOG = new Logger("BatteryPrimaryButton");
    public final ImageView batteryBgView;
    public final BatteryWaveView waveView;
    public final TextView percentText;
    public final TextView percentSignText;
    public final ImageView chargingIcon;
    public final TextView chargingText;
    /**
     * Created on the first startChargingAnimation call and reused afterwards.
     */
    public ObjectAnimator chargingIconAnimator;

    public BatteryPrimaryButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        View view = LayoutInflater.from(context).inflate(R.layout.view_battery_primary_btn, this);
        this.batteryBgView = view.findViewById(R.id.iv_battery_bg);
        this.waveView = view.findViewById(R.id.v_battery_anim);
        this.percentText = view.findViewById(R.id.tv_battery_percent);
        this.percentSignText = view.findViewById(R.id.tv_percent_sign);
        this.chargingIcon = view.findViewById(R.id.iv_charging_icon);
        this.chargingText = view.findViewById(R.id.tv_charging);
    }

    public final void startChargingAnimation() {
        // Alpha is reset to the start value on every call, even when the animator is already
        // running.
        this.chargingIcon.setAlpha(0.2f);
        this.chargingIcon.setVisibility(View.VISIBLE);
        if (this.chargingIconAnimator == null) {
            this.chargingIconAnimator = ObjectAnimator.ofFloat(this.chargingIcon, View.ALPHA, new float[]{0.2f, 1.0f});
            this.chargingIconAnimator.setDuration(1800L);
            // Mode 2 is ValueAnimator.REVERSE and count -1 is INFINITE, so the icon fades up over
            // 1800 ms, back down over 1800 ms, and repeats without end.
            this.chargingIconAnimator.setRepeatMode(2);
            this.chargingIconAnimator.setRepeatCount(-1);
        }
        // Checking isStarted keeps repeated calls from restarting the pulse.
        if (!this.chargingIconAnimator.isStarted()) {
            this.chargingIconAnimator.start();
            LOG.debug("mChargingIconAnimator.start()");
        }
    }
}
