/*
 * View contract for refreshing a list and showing the selected paths.
 */
package app.presenter;

import java.util.HashSet;

import mvp.BaseView;

public interface CleanableListView extends BaseView {
    void refreshList();

    void showSelected(HashSet paths);
}
