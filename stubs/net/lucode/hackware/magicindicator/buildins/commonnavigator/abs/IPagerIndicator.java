// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served by the registry.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.ViewGroup;

/** The mark under the selected tab; it reads the tab positions from the titles container. */
public interface IPagerIndicator {
    /**
     * The library passes positions via onPositionDataProvide.
     */
    void onPageScrolled(ViewGroup titles, int position, float positionOffset);
}
