/*
 * Describes the tools tab for the tab controller. It returns fixed normal and highlight icons, and
 * looks up the localized title from the activity's resources each time getTitle is called.
 */
package app.tabs2;

import android.content.Context;

import tabhost.TabController;

import phone.clean.master.battery.antivirus.ora.R;
import phone.master.ui.activity.MainActivity;

public final class MoreTabItem implements TabController.TabItem {

    /**
     * The activity itself is kept as the context, so this item must not outlive that activity.
     */
    public final Context context;

    public MoreTabItem(final MainActivity activity) {
        context = activity;
    }

    @Override
    public final int getNormalIcon() {
        return R.drawable.ic_vector_tab_more_normal;
    }

    @Override
    public final String getTitle() {
        return context.getString(R.string.more);
    }

    @Override
    public final int getHighlightIcon() {
        return R.drawable.ic_vector_tab_more_highlight;
    }
}
