/*
 * Extends DebugItem with a title and an optional value, both shown in views found in its own
 * layout. Every field change goes through updateView, which first lets DebugItem refresh the
 * comment line and then fills the title and value.
 */
package listitem;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import phone.clean.master.battery.antivirus.ora.R;

/**
 * A row that runs an action when clicked: a title, and a value shown at its end.
 */
public class ActionItem extends DebugItem {
    public final TextView titleView;
    public final TextView valueView;
    public String title;
    public String value;

    public ActionItem(Context context, int id, String title) {
        // The super constructor inflates getLayout() and finds the icon and comment views, so the
        // title and value views below already exist when they are looked up.
        super(context, id);
        this.title = title;
        titleView = findViewById(R.id.th_tv_list_item_text);
        valueView = findViewById(R.id.th_tv_list_item_value);
        updateView();
    }

    @Override
    public int getLayout() {
        return R.layout.th_thinklist_item_view_operation;
    }

    /** Shows the drawable in the row's icon view, at its start. */
    public void setBigIcon(int drawableResId) {
        // Does nothing when the layout has no icon view.
        if (iconView != null) {
            iconView.setImageResource(drawableResId);
            iconView.setVisibility(VISIBLE);
        }
    }

    public void setValue(String value) {
        this.value = value;
        updateView();
    }

    @Override
    public void updateView() {
        super.updateView();
        if (titleView != null) {
            titleView.setText(title);
        }
        if (valueView != null) {
            valueView.setText(value);
            // A null or empty value hides the value view entirely, leaving the row with just its
            // title.
            valueView.setVisibility(TextUtils.isEmpty(value) ? GONE : VISIBLE);
        }
    }
}
