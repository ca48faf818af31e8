/*
 * Adds an optional single header row ahead of the section rows of SectionedAdapter. While header
 * is non-null, position 0 is the header with view type 3, and every other position is shifted down
 * by one before reaching the superclass. While it is null, the adapter behaves exactly like its
 * superclass.
 */
package app.recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class HeaderSectionAdapter<
        H,
        HVH extends RecyclerView.ViewHolder,
        G extends SectionedAdapter.Section,
        GVH extends RecyclerView.ViewHolder,
        CVH extends RecyclerView.ViewHolder> extends SectionedAdapter<G, GVH, CVH> {
    /**
     * Assigning this field sends no change notification to the RecyclerView.
     */
    public H header;

    public HeaderSectionAdapter() {
    }

    @Override
    public final int getItemCount() {
        // Example: two sections of three children each give eight rows, or nine with a header.
        return super.getItemCount() + (hasHeader() ? 1 : 0);
    }

    @Override
    public final int getItemViewType(int position) {
        if (position < (hasHeader() ? 1 : 0)) {
            return 3; // Header
        } else {
            // Example: with a header, position 5 becomes superclass position 4.
            return super.getItemViewType(position - (hasHeader() ? 1 : 0));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 3 is kept apart from the group type 1 and the child type 2 of the superclass.
        if (viewType == 3) { // Header
            return createHeaderViewHolder(parent);
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    public abstract HVH createHeaderViewHolder(ViewGroup parent);

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < (hasHeader() ? 1 : 0)) {
            //noinspection unchecked
            bindHeaderViewHolder((HVH) holder, header);
        } else {
            super.onBindViewHolder(holder, position - (hasHeader() ? 1 : 0));
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (position < (hasHeader() ? 1 : 0)) {
            //noinspection unchecked
            bindHeaderViewHolder((HVH) holder, header);
        } else {
            super.onBindViewHolder(holder, position - (hasHeader() ? 1 : 0), payloads);
        }
    }

    public abstract void bindHeaderViewHolder(HVH holder, H header);

    /**
     * The header row exists exactly when header is non-null.
     */
    public final boolean hasHeader() {
        return header != null;
    }
}
