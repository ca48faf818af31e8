package browsercontract;

import contract.DownloadsPresenter;

/**
 * The presenter of WebBrowserDownloadsActivity.
 */
public interface DownloadsController extends DownloadsPresenter {
}
