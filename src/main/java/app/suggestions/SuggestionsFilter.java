/*
 * Runs search-suggestion queries for a SuggestionsAdapter on the Filter's worker thread and hands
 * the resulting cursor back to it. performFiltering queries the adapter, publishResults swaps the
 * new cursor in, and convertResultToString turns a chosen row into text. The adapter field must be
 * set to a SuggestionsAdapter before filtering starts.
 */
package app.suggestions;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Filter;

import app.searchwidget.SuggestionsAdapter;

public final class SuggestionsFilter extends Filter {
    /**
     * Declared as the marker interface but cast to SuggestionsAdapter and CursorAdapterBase at
     * each use, so any other implementation throws ClassCastException.
     */
    public CursorOwner adapter;

    @Override public final CharSequence convertResultToString(Object resultValue) {
        Cursor cursor = (Cursor) resultValue;
        return ((SuggestionsAdapter) this.adapter).convertToString(cursor);
    }

    @Override public final FilterResults performFiltering(CharSequence charSequence) {
        Cursor cursor;
        SuggestionsAdapter suggestionsAdapter = (SuggestionsAdapter) this.adapter;
        // Throws NullPointerException here if no adapter has been set.
        suggestionsAdapter.getClass();
        String query = charSequence == null ? "" : charSequence.toString();
        View view = suggestionsAdapter.anchorView;
        // 0 is View.VISIBLE; if the anchor view or its window is not visible, no query runs and
        // the result is empty.
        if (view.getVisibility() != 0 || view.getWindowVisibility() != 0) {
            cursor = null;
        } else {
            try {
                cursor = suggestionsAdapter.getSuggestions(suggestionsAdapter.searchable, query);
                if (cursor != null) {
                    // getCount is called on the worker thread so the cursor's query runs here, and
                    // any RuntimeException it throws is caught below.
                    cursor.getCount();
                }
            } catch (RuntimeException e) {
                Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
                cursor = null;
            }
        }
        FilterResults filterResults = new FilterResults();
        if (cursor != null) {
            filterResults.count = cursor.getCount();
            filterResults.values = cursor;
            return filterResults;
        }
        // A null cursor, whether hidden, failed or returned as null, gives count 0 and null
        // values.
        filterResults.count = 0;
        filterResults.values = null;
        return filterResults;
    }

    @Override public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
        CursorOwner owner = this.adapter;
        Cursor cursor = ((CursorAdapterBase) owner).cursor;
        Object values = filterResults.values;
        // Null results and the cursor already in use are skipped, so an empty result leaves the
        // previous suggestions shown.
        if (values == null || values == cursor) {
            return;
        }
        ((SuggestionsAdapter) owner).changeCursor((Cursor) values);
    }

    public interface CursorOwner {
    }
}
