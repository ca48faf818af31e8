/*
 * View side of the swipe-clean operation screen: the presenter gets the context and hands over the
 * album through these two calls.
 */
package y10;

import android.content.Context;

import mvp.BaseView;
import screenshot.model.Album;

/**
 * The swipe-clean operation screen as its presenter drives it.
 */
public interface OperationView extends BaseView {

    Context getContext();

    /** The album to go through, or null when no album has the requested id. */
    void setAlbum(Album album);
}
