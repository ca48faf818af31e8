/*
 * Tab indicator that mirrors the pager's selection and scroll state into a shared PagerState
 * before passing each event on to CommonNavigator. PagerState reaches back through its host field
 * to read this object's settings. The adapter and adjust mode are kept here as well as in the
 * superclass, so they can be read from outside.
 */
package navigator;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

import viewpager.PagerState;

/**
 * The app manager's tab row: a CommonNavigator whose scroll and selection state is kept in helper,
 * with the settings that PagerState reads when it scrolls the titles into view.
 */
public class PagerLayout extends CommonNavigator implements PagerState.PageHost {
    public CommonNavigatorAdapter adapter;
    public final PagerState helper = new PagerState();
    public ViewGroup titleContainer;
    public HorizontalScrollView scrollView;
    public final ArrayList positions = new ArrayList();
    public boolean adjustMode;
    public boolean followTouch = true;
    public boolean pivotScroll = true;
    public float pivotX = 0.5f;
    public boolean smoothScroll = true;

    public PagerLayout(Context context) {
        super(context);
        // Links the helper back to this layout; PagerState reads the scroll settings through this
        // host.
        helper.host = this;
    }

    @Override
    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
        super.setAdjustMode(adjustMode);
    }

    @Override
    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        super.setAdapter(adapter);
    }

    public void onPageScrolled(int position, float positionOffset) {
        // Forwards to the three-argument form with 0 as the pixel offset, for callers that only
        // have a page and a fraction.
        onPageScrolled(position, positionOffset, 0);
    }

    @Override
    public void onPageSelected(int position) {
        // The page is recorded before the superclass handles the selection, so the helper already
        // holds the new page while the titles update.
        helper.currentPage = position;
        super.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        helper.scrollState = state;
        super.onPageScrollStateChanged(state);
    }
}
