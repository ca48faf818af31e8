/*
 * A title-bar menu row holding only a text label inflated into this frame; callers set the label
 * through titleText.
 */
package applock.anim;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import phone.clean.master.battery.antivirus.ora.R;

public final class TitleBarMenuView extends FrameLayout {

    public final TextView titleText;

    public TitleBarMenuView(Context context) {
        super(context, null, 0);

        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is true, so rootView is this frame and the lookup finds the inflated label.
        View rootView = inflater.inflate(R.layout.view_item_locking_view_title_bar_menu, this, true);
        titleText = rootView.findViewById(R.id.tv_title);
    }
}
