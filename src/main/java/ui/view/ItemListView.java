/*
 * View contract that supplies a Context and shows a list of items along with an int argument.
 */
package ui.view;

import android.content.Context;

import java.util.List;

import mvp.BaseView;

public interface ItemListView extends BaseView {
    Context getContext();

    void showItems(int i, List list);
}
