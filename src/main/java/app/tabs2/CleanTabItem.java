/*
 * Describes the clean tab for the tab controller: fixed normal and highlighted vector icons, and a
 * title read from string resources through the MainActivity given at construction.
 */
package app.tabs2;

import android.content.Context;

import phone.clean.master.battery.antivirus.ora.R;
import phone.master.ui.activity.MainActivity;

import tabhost.TabController;

public final class CleanTabItem implements TabController.TabItem {
    public final Context context;

    public CleanTabItem(MainActivity context) {
        this.context = context;
    }

    @Override
    public final int getNormalIcon() {
        return R.drawable.ic_vector_tab_clean_normal;
    }

    @Override
    public final String getTitle() {
        return this.context.getString(R.string.clean);
    }

    @Override
    public final int getHighlightIcon() {
        return R.drawable.ic_vector_tab_clean_highlight;
    }
}
