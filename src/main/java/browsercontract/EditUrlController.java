package browsercontract;

import contract.EditUrlPresenter;

/**
 * The presenter of WebBrowserEditUrlActivity.
 */
public interface EditUrlController extends EditUrlPresenter {
}
