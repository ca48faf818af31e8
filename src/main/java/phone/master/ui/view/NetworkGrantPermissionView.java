/*
 * Inflates the grant-access layout into this frame and keeps its grant button, whose glow fields
 * are reached through grantButton. attached and animator start unset, and nothing here changes
 * them.
 */
package phone.master.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import phone.clean.master.battery.antivirus.ora.R;

public class NetworkGrantPermissionView extends FrameLayout {

    public static final int DEFAULT_STATE_FLAG = 0;

    public final NetworkGrantPermissionButton grantButton;
    public boolean attached = false;
    public ValueAnimator animator;

    public NetworkGrantPermissionView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.view_network_grant_access, this);
        grantButton = root.findViewById(R.id.btn_grant_access);
    }
}
