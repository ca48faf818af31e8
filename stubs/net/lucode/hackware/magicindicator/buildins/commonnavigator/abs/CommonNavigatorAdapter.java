// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served by the registry.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/** Supplies the tabs of a CommonNavigator: their count, title views and indicator. */
public abstract class CommonNavigatorAdapter {
    /**
     * Lacks the library adapter's notifyDataSetChanged and observers.
     */
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
