/*
 * Abstract presenter fragment that only narrows its type parameter to BaseView subtypes.
 */
package app.interstitial;

import mvp.BaseView;
import mvpui.PresenterFragment;

public abstract class BasePresenterDialog<P extends BaseView> extends PresenterFragment<P> {
}
