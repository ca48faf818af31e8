/*
 * View contract whose default loadData simply calls loadApps.
 */
package ui.view;

import mvp.BaseView;

public interface AppPermissionPresenter extends BaseView {
    void loadApps();

    default void loadData() {
        loadApps();
    }
}
