/*
 * Exposes the inherited presenterHolder under two more field names.
 */
package browserbase;

import mvp.BaseView;
import mvp.PresenterProvider;
import presenter.BrowserTabHost;

/**
 * A browser screen with a presenter (named by its RequiresPresenter annotation). The presenter is
 * reached through presenterProvider; presenterDelegate is the same provider under the name some
 * callers use.
 */
public abstract class BaseMvpActivity<P extends BaseView> extends BrowserTabHost<P> {
    /**
     * Field initializers run after the BrowserTabHost constructor, so both fields capture
     * presenterHolder as it is at that point and don't follow later reassignment.
     */
    public final PresenterProvider presenterProvider = presenterHolder;
    public final PresenterProvider presenterDelegate = presenterHolder;
}
