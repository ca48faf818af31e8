/*
 * Registers itself for clicks on the whole row and forwards the binding position to the listener,
 * which ExpandableAdapter sets to toggleGroupAt. The listener's result picks expand or collapse,
 * and each runs through onExpand or onCollapse down to the arrow methods, so a subclass may
 * override at any of these levels.
 */
package expandableholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The header row of a group in an expandable list. A tap asks the adapter to toggle the group,
 * then plays expand or collapse; by default those turn the arrow.
 */
public class ExpandableViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /** Toggles the group whose header is at flatPosition; true when it is expanded afterwards. */
    public interface OnGroupClickListener {
        boolean onGroupClick(int flatPosition);
    }

    public OnGroupClickListener groupClickListener;

    public ExpandableViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    public void setOnGroupClickListener(OnGroupClickListener listener) {
        this.groupClickListener = listener;
    }

    @Override
    public void onClick(View view) {
        // Without a listener a tap does nothing.
        if (groupClickListener == null) return;
        // A false result also comes from a position out of range, which then plays collapse.
        if (groupClickListener.onGroupClick(getBindingAdapterPosition())) {
            expand();
        } else {
            collapse();
        }
    }

    public void expand() {
        onExpand();
    }

    public void collapse() {
        onCollapse();
    }

    public void onExpand() {
        expandArrow();
    }

    public void onCollapse() {
        collapseArrow();
    }

    /**
     * Empty by default. SectionAdapter also calls these when binding a header, to match its
     * group's flag.
     */
    public void expandArrow() {}

    public void collapseArrow() {}
}
