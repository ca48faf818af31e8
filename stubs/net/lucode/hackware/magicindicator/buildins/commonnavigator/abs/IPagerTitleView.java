// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served by the registry.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** One tab title: told when its page is selected or left. */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
