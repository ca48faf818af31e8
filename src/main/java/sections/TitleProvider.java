/*
 * Adapts the fast-scroll library's popup callback to a title lookup by position.
 */
package sections;

import android.view.View;

import me.zhanghai.android.fastscroll.PopupTextProvider;

/**
 * Gives the fast scroller's bubble text: the title of the section that holds an adapter position,
 * or null when there is none.
 */
public interface TitleProvider extends PopupTextProvider {
    String getTitle(int position);

    /**
     * The view argument is ignored, and a null title is passed through unchanged.
     */
    @Override
    default CharSequence getPopupText(View view, int position) {
        return getTitle(position);
    }
}
