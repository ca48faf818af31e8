/*
 * Inflates the network features panel with a speed test entry and a Wi-Fi security entry. Both
 * entries share one touch listener, and each has its own click listener. The speed test entry
 * shows a red dot until a stored entry time says it has been opened.
 */
package phone.master.ui.view;

import ui.touch.DispatchTouchListener;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.i_2;

import phone.clean.master.battery.antivirus.ora.R;

import app.cleaner.listener.NavigationClickListener;

public class NetworkFeaturesView extends FrameLayout {

    public static final int DEFAULT_STATE = 0;

    public NetworkFeaturesView(Context context, AttributeSet attrs) {
        super(context, attrs);

        OnTouchListener touchListener = new DispatchTouchListener(this, 4);

        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.view_network_features, this);
        View speedTestViewContainer = root.findViewById(R.id.rl_speed_test);
        View speedTestRedDot = root.findViewById(R.id.v_red_dot);
        // The red dot stays until the speed test has been entered once
        SharedPreferences sharedPreferences = context.getSharedPreferences("network_speed_test", Context.MODE_PRIVATE);
        // A missing preferences object reads as time 0, which keeps the dot visible.
        long lastEnteredTime = sharedPreferences == null ? 0L
                : sharedPreferences.getLong("last_entered_network_speed_test_time", 0L);
        speedTestRedDot.setVisibility(lastEnteredTime > 0L ? View.GONE : View.VISIBLE);
        speedTestViewContainer.setOnTouchListener(touchListener);
        // The click listener receives the red dot view and the context along with the code 6.
        i_2 speedTestOnClickListener = new i_2(6, speedTestRedDot, context);
        speedTestViewContainer.setOnClickListener(speedTestOnClickListener);
        View wifiSecurityViewContainer = root.findViewById(R.id.rl_wifi_security);
        wifiSecurityViewContainer.setOnTouchListener(touchListener);
        wifiSecurityViewContainer.setOnClickListener(
                new NavigationClickListener(context, 2));
    }
}
