/*
 * Lays out equal-width items in one horizontal row and scrolls them so that the item at the
 * current page sits centred in the view. onLayoutChildren measures item 0, stores one Rect per
 * position in content coordinates and fills whatever meets the viewport. scrollHorizontallyBy then
 * clamps the shared scrollOffset, recycles children that left the viewport, repositions the rest
 * and adds new ones through fillItem. layoutItemView restyles each placed child through its
 * padding, shrinking the top padding of the current item as it nears the centre. itemRects,
 * itemVisible, itemWidth and centerOffset hold values only after onLayoutChildren has run.
 */
package ora.lib.videocompress.ui.view;

import android.graphics.Rect;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.foreground.DimensionUtils;

public class CenterSelectLayoutManager extends RecyclerView.LayoutManager {
    /**
     * Left inset that centres an item of itemWidth in the view width; for example, a view 1080
     * wide and an item 200 wide give 540 - 100 = 440.
     */
    public int centerOffset;

    public int itemHeight;
    public int itemWidth;
    /**
     * Horizontal scroll in pixels, kept between 0 (item 0 centred) and itemWidth * (itemCount - 1)
     * (last item centred).
     */
    public int scrollOffset = 0;
    /**
     * Bounds for each position in content coordinates, not yet shifted by scrollOffset.
     */
    public final SparseArray<Rect> itemRects = new SparseArray<>();
    /**
     * Whether each position currently has an attached child; fillItem checks it so the same
     * position is not added twice.
     */
    public final SparseBooleanArray itemVisible = new SparseBooleanArray();

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With no children there is nothing to clamp against, so the full dx is reported as
        // consumed.
        if (getChildCount() <= 0) {
            return dx;
        }

        int newScrollOffset = scrollOffset + dx;

        // Clamps dx so scrollOffset stays in range; with itemWidth 200 and 5 items the maximum is
        // 800, so at 750 a dx of 100 becomes 50.
        if (newScrollOffset < 0) {
            dx = -scrollOffset;
        } else if (newScrollOffset > itemWidth * (getItemCount() - 1)) {
            dx = itemWidth * (getItemCount() - 1) - scrollOffset;
        }

        scrollOffset += dx;

        // 回收View，更新view位置
        Rect visibleRect = getViewportRect();
        // Walks backwards so that removing a child does not shift the indices still to be visited.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            int itemIndex = getPosition(child);
            Rect itemRect = itemRects.get(itemIndex);

            if (!Rect.intersects(itemRect, visibleRect)) {
                // 回收不不可见视图子View
                removeAndRecycleView(child, recycler);
                itemVisible.put(itemIndex, false);
            } else {
                layoutDecorated(child,
                        itemRect.left - scrollOffset, itemRect.top,
                        itemRect.right - scrollOffset, itemRect.bottom);
                layoutItemView(child, itemRect.left - centerOffset - scrollOffset, itemIndex);
                itemVisible.put(itemIndex, true);
            }
        }

        // 加载新View
        View firstVisibleChild = getChildAt(getChildCount() - 1);
        View lastVisibleChild = getChildAt(0);
        // Positive dx scans upward from child 0's position and appends; negative dx scans downward
        // from the last child's position and inserts at index 0. fillItem skips positions already
        // attached or outside the viewport.
        if (dx >= 0) {// 手指从右向左滑动，列表滚动情况
            int firstVisiblePos = getPosition(lastVisibleChild);
            for (int i = firstVisiblePos; i < getItemCount(); i++) {
                fillItem(i, visibleRect, recycler, false);
            }
        } else {  // 手指从左向右滑动，列表滚动情况
            int lastVisiblePos = getPosition(firstVisibleChild);
            for (int i = lastVisiblePos; i >= 0; i--) {
                fillItem(i, visibleRect, recycler, true);
            }
        }

        // Returns the clamped amount, which RecyclerView treats as the distance actually scrolled.
        return dx;
    }

    /**
     * Rounds scrollOffset / itemWidth to the nearest page, with ties going down; with itemWidth
     * 200, an offset of 310 gives page 2 and 300 gives page 1. itemWidth must be non-zero, so
     * onLayoutChildren has to run first.
     */
    public int getCurrentPage() {
        int position = scrollOffset / itemWidth;
        float offset = scrollOffset % itemWidth;
        if (offset > 0.5F * itemWidth) {
            return position + 1;
        } else {
            return position;
        }
    }

    @NonNull
    public Rect getViewportRect() {
        // Viewport in the same content coordinates as itemRects, so the two can be intersected
        // directly.
        return new Rect(getPaddingLeft() + scrollOffset, getPaddingTop(),
                getWidth() - getPaddingRight() + scrollOffset,
                getHeight() - getPaddingBottom());
    }

    /**
     * offset is the item's distance from the centred slot, equal to index * itemWidth -
     * scrollOffset.
     */
    public void layoutItemView(View itemView, int offset, int itemIndex) {
        // 缩放边框
        if (itemIndex == getCurrentPage()) {
            // For the current page the side and top padding grow linearly with that distance: 0
            // gives 1dp and 12dp, and half the item width gives 3dp and 28dp, which matches the
            // fixed padding of every other item.
            float percent = Math.abs(offset) / (itemView.getMeasuredWidth() / 2.0F);
            int sidePadding = DimensionUtils.dpToPx(1.0F + 2.0F * percent);
            int tbPadding = DimensionUtils.dpToPx(12.0F + 16.0F * percent);
            itemView.setPadding(sidePadding, tbPadding, sidePadding, DimensionUtils.dpToPx(12.0F));
        } else {
            itemView.setPadding(DimensionUtils.dpToPx(3.0F), DimensionUtils.dpToPx(28.0F), DimensionUtils.dpToPx(3.0F), DimensionUtils.dpToPx(12.0F));
        }

        Rect itemRect = itemRects.get(itemIndex);

        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        Rect decorRect = new Rect();
        calculateItemDecorationsForChild(itemView, decorRect);
        int widthUsed = decorRect.left + decorRect.right;
        int heightUsed = decorRect.top + decorRect.bottom;

        final int childWidthSpec = RecyclerView.LayoutManager.getChildMeasureSpec(
                getWidth(), getWidthMode(),
                getPaddingLeft() + getPaddingRight() + widthUsed, lp.width, true);
        final int childHeightSpec = RecyclerView.LayoutManager.getChildMeasureSpec(
                getHeight(), getHeightMode(),
                getPaddingTop() + getPaddingBottom() + heightUsed, lp.height, false);

        // Remeasures only when the child has a pending layout request or has never been measured,
        // so a scroll step that leaves the padding unchanged skips measuring.
        if (itemView.isLayoutRequested() || itemView.getMeasuredWidth() == 0) {
            itemView.measure(childWidthSpec, childHeightSpec);
        }
        // Places the child, margins included, at the same scrolled position as its stored Rect.
        layoutDecoratedWithMargins(itemView, itemRect.left - scrollOffset, itemRect.top, itemRect.right - scrollOffset, itemRect.bottom);
        itemView.invalidate();
    }

    public void fillItem(int pos, Rect visibleRect, RecyclerView.Recycler recycler, boolean firstChild) {
        Rect rect = itemRects.get(pos);
        // Adds a view only if the position overlaps the viewport and is not already attached;
        // firstChild inserts at index 0 so leftward fills keep children ordered left to right.
        if (Rect.intersects(visibleRect, rect) && !itemVisible.get(pos)) {
            View child = recycler.getViewForPosition(pos);
            if (firstChild) {
                addView(child, 0);
            } else {
                addView(child);
            }
            measureChild(child, 0, 0);

            layoutDecorated(child, rect.left - scrollOffset, rect.top, rect.right - scrollOffset, rect.bottom);
            itemVisible.put(pos, true);

            layoutItemView(child, rect.left - scrollOffset - centerOffset, pos);
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With no items, all attached views are scrapped and nothing else is computed.
        if (getItemCount() == 0) {
            detachAndScrapAttachedViews(recycler);
            return;
        }
        Rect visibleRect = getViewportRect();

        itemVisible.clear();
        itemRects.clear();
        detachAndScrapAttachedViews(recycler);

        View scrap = recycler.getViewForPosition(0);
        measureChild(scrap, 0, 0);
        itemWidth = getDecoratedMeasuredWidth(scrap);
        itemHeight = getDecoratedMeasuredHeight(scrap);
        // Every item takes item 0's decorated size; only position 0 is measured, and its size is
        // used for all rects.
        centerOffset = getWidth() / 2 - itemWidth / 2;

        int left = 0;
        for (int i = 0; i < getItemCount(); i++) {
            // Items sit edge to edge from centerOffset, so item i starts at centerOffset + i *
            // itemWidth.
            itemRects.put(i, new Rect(centerOffset + left, 0, centerOffset + left + itemWidth, itemHeight));
            itemVisible.put(i, false);
            left += itemWidth;
        }

        // Fill tries every position; fillItem skips any that don't intersect the viewport.
        for (int i = 0; i < getItemCount(); i++) {
            fillItem(i, visibleRect, recycler, false);
        }
    }
}
