/*
 * Holds a result screen's views, its item list and a listener. Events go through dispatch, and
 * setItems replaces the shown rows in place.
 */
package resultui;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import resultitems.ResultItem;
import uievents.UiEvent;

/**
 * A result screen's panel: its content, loading and empty views, the list of result items, and
 * the listener told of the panel's UI events.
 */
public class ResultPanel {
    public View rootView;
    public View contentView;
    public View loadingView;
    public View emptyView;
    public final ItemList adapter = new ItemList();
    public Listener listener;

    public interface Listener {
        void onUiEvent(UiEvent event);
    }

    public void dispatch(UiEvent event) {
        // With no listener set, the event is dropped.
        if (listener != null) {
            listener.onUiEvent(event);
        }
    }

    /** The items the panel shows. */
    public static class ItemList {
        public final List<ResultItem> items = new ArrayList<>();

        public void setItems(List<ResultItem> newItems) {
            // The list is cleared before copying. So passing items itself leaves it empty, and a
            // null list leaves it empty before the call fails.
            items.clear();
            items.addAll(newItems);
        }
    }
}
