/*
 * View contract in which both loadLabels and loadData forward to loadPermissionLabels.
 */
package ui.view;

import mvp.BaseView;

public interface LabelPermissionPresenter extends BaseView {
    void loadPermissionLabels();

    default void loadLabels() {
        loadPermissionLabels();
    }

    default void loadData() {
        loadPermissionLabels();
    }
}
