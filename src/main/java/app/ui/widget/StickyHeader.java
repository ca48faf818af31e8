/*
 * Pins a copy of the current group's header over the top of a RecyclerView fed by a section
 * adapter. setup adds a frame to container that holds one group view holder from the adapter, then
 * registers a scroll listener and a data observer; it must run first, because groupHolder stays
 * null until then. On each scroll the first visible position is mapped to its group's flat
 * position, the holder is rebound only when that group changes, and updateStickyPosition slides
 * the header up as the next group header arrives. The observer rebinds when the sticky group's
 * range changes and clears stickyPosition on inserts or removals at or before it.
 */
package app.ui.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import expandable.SectionAdapter;
import app.callback.DeferredTaskRunnable;
import app.listeners.MainClickListener;
import expandableholder.ChildViewHolder;
import expandableholder.ExpandableViewHolder;
import expandablemodel.ExpandableGroup;
import expandablemodel.AdapterItemKey;

public final class StickyHeader<GVH extends ExpandableViewHolder, CVH extends ChildViewHolder, T> {

    public final ViewGroup container;
    public final RecyclerView recyclerView;
    public final SectionAdapter<GVH, CVH, T> adapter;

    public GVH groupHolder;

    /**
     * Flat adapter position of the group bound into groupHolder; NO_POSITION forces a rebind on
     * the next scroll.
     */
    public int stickyPosition = RecyclerView.NO_POSITION;

    public StickyHeader(ViewGroup container, RecyclerView recyclerView,
                        SectionAdapter<GVH, CVH, T> adapter) {
        this.container = container;
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }

    public static <GVH extends ExpandableViewHolder, CVH extends ChildViewHolder, T> void bindHolder(
            StickyHeader<GVH, CVH, T> header, int position) {

        // Binds through the adapter's normal onBindViewHolder, then measures container against its
        // parent, full width exactly and up to the parent's height. container must already have a
        // parent.
        header.adapter.onBindViewHolder(header.groupHolder, position);

        final View itemView = header.container;
        final ViewGroup parent = (ViewGroup)itemView.getParent();

        int itemWidth = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int itemHeight = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.AT_MOST);
        itemView.measure(itemWidth, itemHeight);
    }

    public void setup() {
        final RecyclerView rv = this.recyclerView;

        final Context context = rv.getContext();

        FrameLayout layout = new FrameLayout(context);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The top margin equals the list's top padding, so the header lines up with the first row
        // and not with the padding.
        params.setMargins(0, rv.getPaddingTop(), 0, 0);
        layout.setLayoutParams(params);
        this.container.addView(layout);

        this.groupHolder = (GVH) this.adapter.onCreateGroupViewHolder(layout);

        layout.addView(groupHolder.itemView);

        groupHolder.itemView.setOnClickListener(new MainClickListener(this, 5));

        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Example: rows [group 0, child, child, group 3, child] with first visible
                // position 2 resolve to group position 0. If stickyPosition is already 0, nothing
                // is rebound, so scrolling within one group never rebinds.
                int position = findFirstVisiblePosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                AdapterItemKey listPosition = adapter.expandableList.getListPosition(position);
                ExpandableGroup group = adapter.expandableList.getGroup(listPosition);
                int groupPosition = adapter.expandableList.getFlatGroupPosition(group);
                if (stickyPosition != groupPosition) {
                    bindHolder(StickyHeader.this, groupPosition);
                    stickyPosition = groupPosition;
                }

                updateStickyPosition(StickyHeader.this);

                groupHolder.itemView.invalidate();
            }
        });

        final SectionAdapter<GVH, CVH, T> adapter = this.adapter;

        adapter.registerAdapterDataObserver(new PositionTask(this) {

            @Override
            public void onChanged() {
                // The refresh is posted, so it runs after this change notification has returned
                // and not inside it.
                rv.postDelayed(new DeferredTaskRunnable(this, 18), 1L);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {

                final int sticky = stickyPosition;
                // Only a changed range that covers stickyPosition matters. With sticky 5, a range
                // of 2 items from 3 covers 3 and 4 and is ignored, while 3 items from 3 reach 5
                // and cause a rebind.
                if (sticky < positionStart || sticky >= positionStart + itemCount) {
                    return;
                }
                final SectionAdapter<GVH, CVH, T> sectionAdapter = adapter;
                AdapterItemKey listPosition = sectionAdapter.expandableList.getListPosition(sticky);
                ExpandableGroup group = sectionAdapter.expandableList.getGroup(listPosition);
                int groupPosition = sectionAdapter.expandableList.getFlatGroupPosition(group);
                bindHolder(StickyHeader.this, groupPosition);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                // An insertion at or before the sticky row shifts it, so the stored position may
                // now name another row; clearing it makes the next scroll rebind.
                if (positionStart <= stickyPosition) {
                    stickyPosition = RecyclerView.NO_POSITION;
                }
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                if (positionStart <= stickyPosition) {
                    stickyPosition = RecyclerView.NO_POSITION;
                }
            }
        });
    }

    public int findFirstVisiblePosition() {
        final RecyclerView rv = this.recyclerView;
        final RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            int firstVisiblePosition = ((LinearLayoutManager)layoutManager).findFirstVisibleItemPosition();
            return firstVisiblePosition;
        }

        // Other layout managers fall back to the first attached child, and an empty list gives
        // NO_POSITION.
        final View childView = rv.getChildAt(0);
        return childView == null ? RecyclerView.NO_POSITION : rv.getChildAdapterPosition(childView);
    }

    // Pushes the header up while the next group header scrolls into its place.
    public static void updateStickyPosition(StickyHeader<?, ?, ?> stickyHeader) {
        int firstVisiblePosition = stickyHeader.findFirstVisiblePosition();
        if (firstVisiblePosition == RecyclerView.NO_POSITION) {
            stickyHeader.groupHolder.itemView.setY(0f);
        } else {
            // Only the row right after the first visible one is checked; when it is a group
            // header, the pinned header is moved up by the overlap.
            RecyclerView.ViewHolder holder = stickyHeader.recyclerView.findViewHolderForAdapterPosition(firstVisiblePosition + 1);
            if (holder instanceof ExpandableViewHolder) {
                // Subtracting the padding matches the top margin set in setup. Example: next
                // header top 80, header height 48, padding 20 gives 12, which is clamped to 0, so
                // the header stays; top 50 gives -18 and pushes it 18 px up.
                int newPosition = holder.itemView.getTop() - stickyHeader.groupHolder.itemView.getMeasuredHeight() - stickyHeader.recyclerView.getPaddingTop();
                newPosition = Math.min(0, newPosition);
                stickyHeader.groupHolder.itemView.setY(newPosition);
            } else {
                stickyHeader.groupHolder.itemView.setY(0f);
            }
        }
    }

    /** The data observer that keeps the header in step; its deferred refresh reads stickyHeader. */
    public static class PositionTask extends RecyclerView.AdapterDataObserver {
        public final StickyHeader<?, ?, ?> stickyHeader;

        public PositionTask(StickyHeader<?, ?, ?> stickyHeader) {
            this.stickyHeader = stickyHeader;
        }
    }
}
