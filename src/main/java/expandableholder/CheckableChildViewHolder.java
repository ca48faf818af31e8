/*
 * Registers the holder itself for clicks on the whole row, so any tap reaches
 * ChildViewHolder.onClick, which toggles getCheckable().
 */
package expandableholder;

import android.view.View;

/**
 * A child row whose Checkable is toggled by a tap on the row.
 */
public abstract class CheckableChildViewHolder extends ChildViewHolder {

    public CheckableChildViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }
}
