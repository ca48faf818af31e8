/*
 * A check menu row for the locking view's title bar, made of a title and a checkbox taken from an
 * inflated layout. Callers set the text through titleText and the tick state through
 * setMenuChecked.
 */
package applock.anim;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import phone.clean.master.battery.antivirus.ora.R;

public final class CheckMenuItemView extends FrameLayout {
    public final TextView titleText;
    public final CheckBox checkBox;

    public CheckMenuItemView(Context context) {
        super(context, null, 0);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with attachToRoot true, so the returned view is this frame and the lookups
        // below search its new children.
        View rootView = inflater.inflate(R.layout.view_item_locking_view_title_bar_check_menu, this, true);
        titleText = (TextView) rootView.findViewById(R.id.tv_title);
        checkBox = rootView.findViewById(R.id.cb_enabled);
    }

    public void setMenuChecked(boolean checked) {
        // Calls through to the checkbox, so a change listener attached to checkBox also fires when
        // the state changes.
        checkBox.setChecked(checked);
    }
}
