/*
 * Inflates the primary battery panel and keeps handles to the primary button and the two estimate
 * texts for callers to fill. It also wires click listeners on the primary button and on the
 * btn_battery view.
 */
package phone.master.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ui.listener.ActionClickListener;

import phone.clean.master.battery.antivirus.ora.R;

public class BatteryPrimaryView extends FrameLayout {
    public static final int DEFAULT_STATE = 0;

    public final BatteryPrimaryButton primaryButton;
    public final TextView estimateText;
    public final TextView estimateTimeText;

    public BatteryPrimaryView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        View view = LayoutInflater.from(context).inflate(R.layout.view_primary_battery, this);
        this.primaryButton = view.findViewById(R.id.btn_battery_primary);
        this.primaryButton.setOnClickListener(new ActionClickListener(context, 22));
        this.estimateText = view.findViewById(R.id.tv_estimate);
        this.estimateTimeText = view.findViewById(R.id.tv_estimate_time);
        // btn_battery is looked up on the panel rather than stored, since it only needs its click
        // listener.
        this.findViewById(R.id.btn_battery).setOnClickListener(new v20.a_2(context, 2));
    }
}
