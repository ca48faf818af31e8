/*
 * View contract whose only operation asks the view to refresh itself.
 */
package app.ui.callback;

import mvp.BaseView;

public interface RefreshableView extends BaseView {
    void refresh();
}
