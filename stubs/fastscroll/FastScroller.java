// Stand-in for the fast scroller's internal state (the served me.zhanghai.android.fastscroll keeps
// it private): the list view, its thumb and the drag state the touch handling reads and writes.
package fastscroll;

import android.graphics.Rect;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public class FastScroller {
    public final View view;
    public final View thumb;
    public final Object scrollAdapter;
    public boolean enabled = true;
    public boolean dragging;
    public float downY;
    public int downOffset;
    public int scrollOffset;
    public int thumbHeight;
    public View trackView;
    public View thumbView;
    public AppCompatTextView popupView;
    public Object viewHelper;
    public boolean showing;
    public int trackWidth;
    public int thumbWidth;
    public int thumbOffset;
    private final Rect padding = new Rect();

    public FastScroller(View view, View thumb, Object scrollAdapter) {
        this.view = view;
        this.thumb = thumb;
        this.scrollAdapter = scrollAdapter;
        this.thumbView = thumb;
    }

    public Rect getPadding() {
        padding.set(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
        return padding;
    }

    public void setDragging(boolean dragging) {
        this.dragging = dragging;
    }

    /** Whether pos lies in [start, end), widened to the view's extent at most. */
    public boolean isInRange(float pos, int start, int end, int size) {
        return pos >= Math.max(0, start) && pos < Math.min(size, end);
    }

    /** The track, thumb and popup show while the scroller is enabled; the thumb sits at the scroll offset. */
    public void updateScrollState() {
        // Here showing just copies enabled and the thumb takes the raw scroll offset, whereas the
        // library enables the scrollbar only when the content can scroll and scales the offset
        // onto the track's free length.
        showing = enabled;
        thumbOffset = scrollOffset;
    }

    /** Lays a child out at the given bounds, moved by the list view's own scroll. */
    public void layoutView(View child, int left, int top, int right, int bottom) {
        int scrollX = view.getScrollX();
        int scrollY = view.getScrollY();
        child.layout(scrollX + left, scrollY + top, scrollX + right, scrollY + bottom);
    }
}
