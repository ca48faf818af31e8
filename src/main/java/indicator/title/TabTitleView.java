/*
 * Extends the MagicIndicator title view without changing it. The default methods of TabCallback
 * turn each library callback into one of four simpler methods and drop the extra arguments, so a
 * tab only needs to implement those four.
 */
package indicator.title;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * A tab title of the app manager's tab row: any content view, told by its TabCallback when its tab
 * is selected, left or entered.
 */
public class TabTitleView extends CommonPagerTitleView {

    public TabTitleView(Context context) {
        super(context);
    }

    public interface TabCallback extends OnPagerTitleChangeListener {
        void onTabSelected(int index);

        void onTabUnselected();

        void onLeave();

        void onEnter();

        @Override
        default void onSelected(int index, int totalCount) {
            // totalCount is dropped; only the index reaches onTabSelected.
            onTabSelected(index);
        }

        @Override
        default void onDeselected(int index, int totalCount) {
            onTabUnselected();
        }

        @Override
        default void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
            // leavePercent and the swipe direction are discarded, so onLeave cannot follow the
            // progress of a swipe.
            onLeave();
        }

        @Override
        default void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
            // enterPercent and the direction are likewise dropped.
            onEnter();
        }
    }
}
