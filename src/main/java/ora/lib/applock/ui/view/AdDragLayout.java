/*
 * Shows a horizontally swiping pager with exactly two pages, each an empty 300 dp wide frame
 * centred in a full-size page. The constructor sets the padding, margin and clipping so a
 * neighbouring page can show at the sides, then installs AdPagerAdapter and a page-change
 * listener. The first page is narrower than the pager, so part of the second page peeks beside it.
 */
package ora.lib.applock.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.foreground.DimensionUtils;

public class AdDragLayout extends ViewPager {

    public static final int INITIAL_PAGE = 0;

    public AdDragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageSelected(int position) {
            }

            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                int i = INITIAL_PAGE;
            }

            @Override
            public final void onPageScrollStateChanged(int state) {
            }
        };
        // One pixel of side padding, with clipToPadding off, lets neighbouring pages draw inside
        // the padding instead of being cut at the pager's edges.
        setPadding(1, 0, 1, 0);
        setPageMargin(1);
        setClipToPadding(false);
        setAdapter(new AdPagerAdapter());
        addOnPageChangeListener(pageChangeListener);
    }

    public void setAdDragLayoutListener(AdDragLayoutListener listener) {
    }

    public interface AdDragLayoutListener {

    }

    /**
     * Adapter with a fixed page count of two; each page's view is built in instantiateItem and
     * removed again in destroyItem.
     */
    public final class AdPagerAdapter extends PagerAdapter {
        @Override
        public final int getCount() {
            return 2;
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by their own root view, because instantiateItem returns the
            // LinearLayout it added, so an identity check matches page to key.
            return view == object;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            LinearLayout baseView = new LinearLayout(container.getContext());
            // -1 is MATCH_PARENT, so the root fills the pager page and centres its single child.
            baseView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            baseView.setGravity(Gravity.CENTER);
            container.addView(baseView);
            FrameLayout adContainerView = new FrameLayout(container.getContext());
            // The child frame is 300 dp wide, converted to pixels for the container's density, and
            // -2 (WRAP_CONTENT) tall.
            adContainerView.setLayoutParams(new ViewGroup.LayoutParams(DimensionUtils.dpToPxWithContext(container.getContext(), 300.0f), -2));
            baseView.addView(adContainerView);
            return baseView;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return "";
        }

        @Override
        public final float getPageWidth(int position) {
            // Page 0 takes 83% of the pager width, leaving about 17% for the start of page 1; page
            // 1 takes the full width.
            if (position == 0) {
                return 0.83f;
            }
            return 1.0f;
        }
    }
}
