/*
 * View contract with a single title setter.
 */
package ui.view;

import mvp.BaseView;

public interface TitleView extends BaseView {
    void setTitle(String str);
}
