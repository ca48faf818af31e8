// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served by the registry:
// a small working tab indicator with only the members the app calls.
package net.lucode.hackware.magicindicator.abs;

/** What a MagicIndicator shows: it follows the pager's scroll and selection. */
public interface IPagerNavigator {
    /**
     * No notifyDataSetChanged here, unlike the library's interface.
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();
}
