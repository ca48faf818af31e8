/*
 * Declares the one call a presenter makes to put photo items on this screen.
 */
package photo;

import java.util.List;

import mvp.BaseView;

/**
 * A screen that lists photos, in the groups its presenter hands it.
 */
public interface PhotoListView extends BaseView {
    void showItems(List items);
}
