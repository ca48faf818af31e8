/*
 * Adds item and drop-down layout resource ids and a layout inflater to the cursor adapter base.
 */
package app.suggestions;

import android.view.LayoutInflater;

public abstract class SuggestionsAdapterBase extends CursorAdapterBase {
    public int itemLayout;
    public int dropDownLayout;
    public LayoutInflater layoutInflater;
}
