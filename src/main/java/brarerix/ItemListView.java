/*
 * View contract that hands out its item list and redraws that list.
 */
package brarerix;

import mvp.BaseView;

import java.util.ArrayList;

public interface ItemListView extends BaseView {
    ArrayList getItems();

    void refreshList();
}
