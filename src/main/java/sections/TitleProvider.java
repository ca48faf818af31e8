package sections;

import fastscroller.ScrollListener;

/**
 * Gives the fast scroller's bubble text: the title of the section that holds an adapter position,
 * or null when there is none.
 */
public interface TitleProvider extends ScrollListener {
    String getTitle(int position);
}
