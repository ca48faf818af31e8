/*
 * Wraps the given list in a new ItemListAdapter on every call and sets that adapter on the
 * ThinkList.
 */
package listhelper;

import com.welvelix.common.ui.thinklist.ThinkList;

import java.util.List;

import listitem.ItemListAdapter;

/**
 * Fills a ThinkList with rows, in the order given.
 */
public final class ThinkListHelper {

    private ThinkListHelper() {
    }

    public static void setItems(List items, ThinkList thinkList) {
        thinkList.setAdapter(new ItemListAdapter(items));
    }
}
