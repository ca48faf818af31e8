/*
 * Tracks page selection and scroll progress for a pager and passes each change to the title views
 * of a PagerLayout host. Each callback finds the child at that index in titleContainer and, when
 * it is an IPagerTitleView, notifies it. The change is then recorded in selectedPages or
 * pageOffsets, and onPageSelected also scrolls the title strip. host must be a PagerLayout, and
 * selectedPages and pageOffsets must be assigned before any call.
 */
package viewpager;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import navigator.PagerLayout;
import app.range.Span;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public final class PagerState {
  /**
   * Passed as the second argument to every title-view callback.
   */
  public int currentPosition;

  public int currentPage;
  public float positionOffset;
  public int settledPage;
  /**
   * Holds the per-page values written by the scroll callbacks, and onPageOffsetChanged reads an
   * absent entry as 0.0f.
   */
  public SparseArray<Float> pageOffsets;
  public SparseBooleanArray selectedPages;
  public boolean dragging;
  public int scrollState;

  public PageHost host;

  public interface PageHost {
  }

  public final void onPageSelected(int position) {
    if (host != null) {
      PagerLayout layout = (PagerLayout) host;
      ViewGroup titleContainer = layout.titleContainer;
      if (titleContainer != null) {
        View child = titleContainer.getChildAt(position);
        if (child instanceof IPagerTitleView) {
          ((IPagerTitleView) child).onSelected(position, currentPosition);
        }
        // Scroll the title strip so the page's title is in view.
        if (!layout.adjustMode && !layout.followTouch && layout.scrollView != null) {
          ArrayList positions = layout.positions;
          if (positions.size() > 0) {
            // The position is clamped to the last recorded span, so an index past the list reuses
            // the last title's span.
            Span span = (Span) positions.get(Math.min(positions.size() - 1, position));
            if (layout.pivotScroll) {
              int start = span.start;
              // Places the title's centre at the pivotX fraction of the scroll view's width.
              // Example: start 300, length 100, width 400 and pivotX 0.5 give 350 − 200 = 150.
              float scrollX = span.length() / 2 + start
                  - layout.scrollView.getWidth() * layout.pivotX;
              if (layout.smoothScroll) {
                layout.scrollView.smoothScrollTo((int) scrollX, 0);
              } else {
                layout.scrollView.scrollTo((int) scrollX, 0);
              }
            } else {
              int scrollX = layout.scrollView.getScrollX();
              int start = span.start;
              // When the title starts left of the visible area, its start is aligned with the left
              // edge.
              if (scrollX > start) {
                if (layout.smoothScroll) {
                  layout.scrollView.smoothScrollTo(start, 0);
                } else {
                  layout.scrollView.scrollTo(start, 0);
                }
              } else {
                int currentScrollX = layout.scrollView.getScrollX();
                int visibleRight = layout.getWidth() + currentScrollX;
                int end = span.end;
                // When the title ends past the right edge, the strip scrolls so that its end meets
                // that edge. Example: scroll 0, layout width 400 and end 520 scroll to 120, while
                // a title already fully in view causes no scroll.
                if (visibleRight < end) {
                  if (layout.smoothScroll) {
                    layout.scrollView.smoothScrollTo(end - layout.getWidth(), 0);
                  } else {
                    layout.scrollView.scrollTo(end - layout.getWidth(), 0);
                  }
                }
              }
            }
          }
        }
      }
    }
    // This is recorded even when host is null or has no title container.
    selectedPages.put(position, true);
  }

  
  public final void onPageScrolled(int position, float positionOffset, boolean left,
      boolean ensureSelected) {
    // Updates only while dragging, for the current page, when scrollState is 1, or when
    // ensureSelected is set. Any other call is ignored.
    if (dragging || position == currentPage || scrollState == 1
        || ensureSelected) {
      if (host != null) {
        ViewGroup titleContainer = ((PagerLayout) host).titleContainer;
        if (titleContainer != null) {
          View child = titleContainer.getChildAt(position);
          if (child instanceof IPagerTitleView) {
            ((IPagerTitleView) child).onLeave(position, currentPosition, positionOffset, left);
          }
        }
      }
      // Stores the complement, so an offset of 0.25 is stored as 0.75.
      pageOffsets.put(position, 1 - positionOffset);
    }
  }

  public final void onPageDeselected(int position) {
    if (host != null) {
      PagerLayout layout = (PagerLayout) host;
      ViewGroup titleContainer = layout.titleContainer;
      if (titleContainer != null) {
        View child = titleContainer.getChildAt(position);
        if (child instanceof IPagerTitleView) {
          ((IPagerTitleView) child).onDeselected(position, currentPosition);
        }
      }
    }
    selectedPages.put(position, false);
  }

  public final void onPageOffsetChanged(int position, float offsetPixels,
      boolean ensureShowing, boolean force) {
    
    // Skips the update unless one of these holds: dragging, the position is settledPage,
    // scrollState is 1, force is set, or the position is a direct neighbour of currentPage whose
    // stored offset is not exactly 1.0f. Example: with currentPage 3, position 4 with no entry
    // (0.0f) proceeds, while position 6 returns.
    if (!dragging && position != settledPage
        && scrollState != 1
        && ((position != currentPage - 1 && position != currentPage + 1)
            || pageOffsets.get(position, 0.0f) == 1.0f)
        && !force) {
      return;
    }
    
    if (host != null) {
      ViewGroup titleContainer = ((PagerLayout) host).titleContainer;
      if (titleContainer != null) {
        View child = titleContainer.getChildAt(position);
        if (child instanceof IPagerTitleView) {
          ((IPagerTitleView) child).onEnter(position, currentPosition, offsetPixels,
              ensureShowing);
        }
      }
    }
    pageOffsets.put(position, offsetPixels);
  }
}
