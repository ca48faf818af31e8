/*
 * Declares a single callback that delivers one group's id and its loaded items.
 */
package screenshotview;

import java.util.List;

/** A screen that lists one group of items, shown once the group's items are loaded. */
public interface GroupListView {
    void showGroup(long groupId, List items);
}
