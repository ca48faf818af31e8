/*
 * Returns the span for a page index. For an index before the first page or after the last, it
 * makes a new span by shifting an end page by whole page lengths. pages must not be empty.
 */
package viewpager;

import android.annotation.TargetApi;

import androidx.activity.b_2;

import app.range.Span;

import java.util.List;

@TargetApi(11)
public final class PageExtrapolator {
  // Indices outside the list get a span shifted from the nearest end page by whole page lengths.
  public static Span extrapolate(int index, List<Span> pages) {
    int pageTextLength;
    if (index < 0 || index > pages.size() - 1) {
      Span ret = new Span();
      Span endPage;
      if (index < 0) {
        endPage = pages.get(0);
        pageTextLength = index;
      } else {
        // Example: with 3 pages, index 4 gives a factor of 4 − 3 + 1 = 2. With index −1 the factor
        // is −1, so a first page at start 100 and length 50 yields start 50.
        pageTextLength = index - pages.size() + 1;
        endPage = (Span) b_2.d(pages, 1);
      }
      ret.start = endPage.start + (pageTextLength * endPage.length());
      // lowerBound is copied unshifted, while start, end, upperBound and weight all move by the
      // same offset.
      ret.lowerBound = endPage.lowerBound;
      ret.end = endPage.end + (pageTextLength * endPage.length());
      ret.upperBound = endPage.upperBound + (pageTextLength * endPage.length());
      ret.weight = endPage.weight + (pageTextLength * endPage.length());
      return ret;
    }
    return pages.get(index);
  }
}
