/*
 * A battery estimate panel with hour and minute fields, a details line, and a charge details block
 * of speed, power source, type and status fields, each looked up once from the inflated layout.
 * updateChargingInfo switches the details line between a charging and a not-charging message and
 * shows the charge details block only while charging.
 */
package ora.lib.battery.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.analytics.Logger2;

import phone.clean.master.battery.antivirus.ora.R;

public class BatteryEstimateView extends LinearLayout {
  static {
    String tag = Logger2.defaultTag;
  }
  public final View chargeDetailsLayout;
  public final TextView chargingFaultView;
  public final TextView chargingSpeedView;
  public final TextView chargingTypeView;
  public final TextView detailsView;
  public final TextView hourView;
  public final TextView minuteView;
  public final TextView powerSourceView;

  public BatteryEstimateView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet, 0);
    View inflate = LayoutInflater.from(context).inflate(R.layout.view_battery_estimate, this);
    this.hourView = (TextView) inflate.findViewById(R.id.tv_time_hour);
    this.minuteView = (TextView) inflate.findViewById(R.id.tv_time_minute);
    this.detailsView = (TextView) inflate.findViewById(R.id.tv_details);
    this.chargeDetailsLayout = inflate.findViewById(R.id.ll_charge_details);
    this.chargingSpeedView = (TextView) inflate.findViewById(R.id.tv_charging_speed);
    this.powerSourceView = (TextView) inflate.findViewById(R.id.tv_power_source);
    this.chargingTypeView = (TextView) inflate.findViewById(R.id.tv_charging_type);
    this.chargingFaultView = (TextView) inflate.findViewById(R.id.tv_charging_fault);
  }

  /**
   * The visibility checks skip setting a state the block already has. When not charging, the power
   * source text keeps its last value but is hidden along with its block.
   */
  public final void updateChargingInfo(String chargingType, boolean isCharging) {
    String charging;
    if (isCharging) {
      charging = getResources().getString(R.string.keep_text_tip_charging);
      if (this.chargeDetailsLayout.getVisibility() != View.VISIBLE) {
        this.chargeDetailsLayout.setVisibility(View.VISIBLE);
      }
      this.powerSourceView.setText(chargingType);
    } else {
      charging = getResources().getString(R.string.text_tip_not_charging);
      if (this.chargeDetailsLayout.getVisibility() != View.GONE) {
        this.chargeDetailsLayout.setVisibility(View.GONE);
      }
    }
    this.detailsView.setText(charging);
  }
}
