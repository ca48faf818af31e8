/*
 * Describes the network tab for the tab controller. It returns fixed normal and highlight
 * drawables, and looks up the localized title string from the activity's resources each time
 * getTitle is called.
 */
package app.tabs2;

import android.content.Context;

import tabhost.TabController;

import phone.clean.master.battery.antivirus.ora.R;
import phone.master.ui.activity.MainActivity;

public final class NetworkTabItem implements TabController.TabItem {

    /**
     * This holds a reference to the host activity, so the item shares that activity's lifetime.
     */
    public final Context context;

    public NetworkTabItem(final MainActivity activity) {
        this.context = activity;
    }

    @Override
    public final int getNormalIcon() {
        return R.drawable.ic_vector_tab_network_normal;
    }

    @Override
    public final String getTitle() {
        return context.getString(R.string.network);
    }

    @Override
    public final int getHighlightIcon() {
        return R.drawable.ic_vector_tab_network_highlight;
    }
}
