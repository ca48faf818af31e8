package ui.view;

import presenter.BaseView;

/**
 * Contract exposing a single data-load entry point.
 */
public interface LabelPermissionPresenter extends BaseView {
    void loadData();
}
