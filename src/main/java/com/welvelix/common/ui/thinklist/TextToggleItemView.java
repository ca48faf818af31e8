/*
 * List row that shows a text label next to a toggle switch, built on DebugItem. The constructor
 * sets the switch's starting state without animation, and updateView writes the label. Toggle
 * changes reach an ItemToggleListener through toggleButtonListener, which reports the row's id and
 * the new state.
 */
package com.welvelix.common.ui.thinklist;

import android.content.Context;
import android.widget.TextView;

import app.listeners.ActionClickListener;

import phone.clean.master.battery.antivirus.ora.R;

import listitem.DebugItem;

public class TextToggleItemView extends DebugItem {

    public final TextView titleView;
    public final ThinkToggleButton toggleButton;

    public final String text;

    public TextToggleItemView(Context context, int id, String text, boolean checked) {
        super(context, id);

        this.text = text;
        this.titleView = this.findViewById(R.id.th_tv_list_item_text);
        this.toggleButton = this.findViewById(R.id.th_toggle_button);
        this.toggleButton.setOnClickListener(new ActionClickListener(this, 7));
        // The initial state is applied with playAnim false, so the switch jumps into place and
        // sets checked at once, before the row is shown.
        if (checked) {
            this.toggleButton.toggleOn(false);
        } else {
            this.toggleButton.toggleOff(false);
        }
    }

    @Override
    public final void updateView() {
        super.updateView();
        this.titleView.setText(this.text);
    }

    @Override
    public final boolean isItemClickable() {
        // The row itself does not respond to item clicks; input goes through the switch's own
        // click listener.
        return false;
    }

    @Override
    public int getLayout() {
        return R.layout.th_thinklist_item_view_text_toggle;
    }

    public boolean getToggleButtonStatus() {
        return this.toggleButton.checked;
    }

    public void setCommentClickListener(ItemCommentListener itemCommentListener) {
        this.commentView.setOnClickListener(null);
    }

    public void setTitleTextColor(int color) {
        this.titleView.setTextColor(color);
    }

    public ItemToggleListener itemListener;

    public final ThinkToggleButton.OnToggleListener toggleButtonListener = (toggleButton, checked) -> {
        // With no ItemToggleListener set, toggle events are dropped.
        if (this.itemListener != null) {
            this.getPosition();
            this.itemListener.onItemToggled(this.getId(), checked);
        }
    };

    public void setToggleButtonClickListener(ItemToggleListener itemToggleListener) {
        this.itemListener = itemToggleListener;
    }

    public void setToggleButtonStatus(boolean checked) {
        // Clearing the button's listener first means the change below fires no onToggle callback;
        // the listener stays null after this method returns.
        this.toggleButton.setThinkToggleButtonListener(null);
        // Does nothing when the switch already shows the requested state.
        if (checked == this.toggleButton.checked) {
            return;
        }
        if (checked) {
            this.toggleButton.toggleOn(false);
        } else {
            this.toggleButton.toggleOff(false);
        }
    }

    public interface ItemCommentListener {
    }

    public interface ItemToggleListener {
        void onItemToggled(int id, boolean checked);

        /**
         * Returns true for every id and state unless an implementation overrides it.
         */
        default boolean shouldToggle(int id, boolean checked) {
            return true;
        }
    }
}
