/*
 * Presenter for a BaseView with no behaviour beyond what BasePresenter provides.
 */
package phone.master.ui.presenter;

import mvp.BasePresenter;

public class MorePresenter extends BasePresenter<mvp.BaseView> {
}
