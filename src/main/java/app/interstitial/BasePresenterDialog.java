package app.interstitial;

import mvp.BaseView;
import presenter.DialogController;

/**
 * Shared base for dialogs backed by a presenter fragment.
 */
public abstract class BasePresenterDialog<P extends BaseView> extends DialogController<P> {
}
