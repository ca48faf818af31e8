/*
 * A horizontal row view whose child views are public fields. This constructor leaves them null,
 * and they are assigned from outside.
 */
package phone.master.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of the network tab's app list: a colour dot matching the app's slice of the ring, the
 * app's icon and name, and the traffic it used. NetworkResultsView fills the views.
 */
public final class NetworkItemView extends LinearLayout {
    public ImageView dotView;
    public ImageView appIconView;
    public TextView appNameView;
    public TextView trafficSizeView;

    public NetworkItemView(Context context) {
        super(context);
        // Children sit side by side, centred on the row's height.
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }
}
