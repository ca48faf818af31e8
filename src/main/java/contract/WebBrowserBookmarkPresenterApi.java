package contract;

/**
 * The presenter of WebBrowserBookmarkActivity.
 */
public interface WebBrowserBookmarkPresenterApi extends BookmarkPresenter {
}
