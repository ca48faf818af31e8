/*
 * Base RecyclerView adapter that refreshes a single row's selection state through a partial-bind
 * payload and then tells an optional listener.
 */
package app.list2;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SelectableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Marker object compared by identity and sent as the change payload, so a subclass can rebind
     * only the selection visuals of a row.
     */
    public static final Object PAYLOAD_SELECTION = new Object();
    public SelectionListener listener;
    public boolean selectionEnabled = false;

    public abstract boolean isSelectable(int position);

    /**
     * Does nothing while selectionEnabled is false or when the subclass reports the position as
     * not selectable. The listener is called only after a row has been notified.
     */
    public final void notifySelectionChanged(int position) {
        if (!selectionEnabled)
            return;
        boolean selectable = isSelectable(position);
        if (selectable) {
            notifyItemChanged(position, PAYLOAD_SELECTION);
            if (listener != null)
                listener.onSelectionChanged();
        }
    }

    public interface SelectionListener {
        void onSelectionChanged();
    }

}
