package browser;

import contract.BookmarkPresenter;

/**
 * The bookmark screen's presenter, as the callers that reload the list name it.
 */
public interface BookmarkController extends BookmarkPresenter {
}
