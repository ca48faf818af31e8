package ui.view;

import presenter.BaseView;

/**
 * View contract that accepts a title string.
 */
public interface TitleView extends BaseView {
    void setTitle(String str);
}
