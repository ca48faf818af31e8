/*
 * Presenter-side contract whose methods all default to doing nothing, so an implementer overrides
 * only what it supports.
 */
package wificontract;

import mvp.BaseView;
import wifimodel.WhiteListEntry;
import mvp.BaseView;

/**
 * What the Wi-Fi white list screen asks of its presenter.
 * The screens that show it implement what they show; each step has a default that does nothing.
 */
public interface WhiteListContract extends BaseView {
    default void loadWhiteList() {}
    default void reload() {}
    default void addWhiteListEntry(WhiteListEntry entry) {}
    default void removeWhiteListEntry(WhiteListEntry entry) {}
    /** The sheet's add button calls it by this name. */
    default void addToWhiteList(WhiteListEntry entry) {
        // Forwards to addWhiteListEntry, so overriding that one method covers both names.
        addWhiteListEntry(entry);
    }
}
