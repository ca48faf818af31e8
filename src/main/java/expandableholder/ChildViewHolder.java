/*
 * Does not register itself as a click listener; a subclass such as CheckableChildViewHolder must
 * attach it and override getCheckable before taps do anything. On a tap it reads the state,
 * toggles it, and then reports the old state with the current adapter position to the listener
 * that ExpandableAdapter sets.
 */
package expandableholder;

import android.view.View;
import android.widget.Checkable;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A child row of an expandable list. A row with a Checkable toggles it on a tap and tells the
 * adapter, with the state it had before.
 */
public class ChildViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public interface OnChildCheckedListener {
        void onChildChecked(View view, boolean checked, int flatPosition);
    }

    public OnChildCheckedListener childCheckedListener;

    public ChildViewHolder(View itemView) {
        super(itemView);
    }

    /** The check box of the row, or null for a row without one. */
    public Checkable getCheckable() {
        return null;
    }

    public void setOnChildCheckedListener(OnChildCheckedListener listener) {
        this.childCheckedListener = listener;
    }

    @Override
    public void onClick(View view) {
        Checkable checkable = getCheckable();
        // A row without a check box ignores taps and tells no one.
        if (checkable == null) return;
        boolean wasChecked = checkable.isChecked();
        checkable.toggle();
        if (childCheckedListener != null) {
            // The second argument is the state before the toggle. The position may be
            // RecyclerView.NO_POSITION (-1) for an unbound row, which ExpandableAdapter drops.
            childCheckedListener.onChildChecked(view, wasChecked, getBindingAdapterPosition());
        }
    }
}
