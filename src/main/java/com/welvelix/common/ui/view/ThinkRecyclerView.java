/*
 * A RecyclerView that can show a separate empty-state view and can ignore touches. It observes the
 * current adapter and updates the empty view on data changes, insertions, removals, setAdapter and
 * visibility changes. An EmptyStateChecker decides when one is set; otherwise an item count of
 * zero shows the view. When interactive is false, dispatchTouchEvent consumes every event without
 * passing it on.
 */
package com.welvelix.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ThinkRecyclerView extends RecyclerView {
    public static final int DEFAULT_FLAG = 0;

    public boolean interactive = true;

    public EmptyStateChecker emptyChecker;
    public View emptyView;

    public ThinkRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Make sure the TouchEvents will not be divided into multiple
        setMotionEventSplittingEnabled(false);
        if (attrs != null) {
            TypedArray arr = context.obtainStyledAttributes(attrs, new int[]{
                    android.R.attr.columnWidth
            });
            arr.getDimensionPixelSize(0, -1);
            arr.recycle();
        }
    }

    public void setAutoFitGridLayoutColumnWidth(int columnWidth) {
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // The observer moves from the old adapter to the new one, so only the adapter on display
        // drives the empty view. If the same adapter is set again, it is unregistered first and
        // never holds the observer twice.
        RecyclerView.Adapter old = getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(adapterObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(adapterObserver);
        }
        updateEmptyView();
    }

    /**
     * Only full changes, insertions and removals refresh the empty view; range-changed and moved
     * notifications leave it as is.
     */
    public final RecyclerView.AdapterDataObserver adapterObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public final void onChanged() {
            updateEmptyView();
        }

        @Override
        public final void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public final void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // A hidden list also hides its empty view
        if (emptyView != null && (visibility == View.GONE || visibility == View.INVISIBLE)) {
            emptyView.setVisibility(View.GONE);
        } else {
            updateEmptyView();
        }
    }

    public final void updateEmptyView() {
        if (emptyView != null) {
            if (emptyChecker != null) {
                // The checker takes precedence over the item count. An adapter with 0 items shows
                // the empty view, and with neither a checker nor an adapter it is hidden.
                emptyView.setVisibility(emptyChecker.isEmpty() ? View.VISIBLE : View.GONE);
            } else if (this.getAdapter() != null) {
                emptyView.setVisibility(this.getAdapter().getItemCount() > 0 ? View.GONE : View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    public void setIsInteractive(boolean isInteractive) {
        interactive = isInteractive;
    }

    public void setEmptyView(View emptyView) {
        attachEmptyView(emptyView, null);
    }

    /**
     * With a null view, updateEmptyView does nothing; a view attached earlier keeps whatever
     * visibility it last had.
     */
    public final void attachEmptyView(View emptyView, EmptyStateChecker checker) {
        emptyChecker = checker;
        this.emptyView = emptyView;
        updateEmptyView();
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent e) {
        // Returning true for every event means neither the list nor its children see touches while
        // interactive is false.
        if (interactive) {
            return super.dispatchTouchEvent(e);
        } else {
            // Swallow touches while not interactive
            return true;
        }
    }

    /**
     * Lets callers decide emptiness by a rule other than a zero item count.
     */
    public interface EmptyStateChecker {
        boolean isEmpty();
    }
}
