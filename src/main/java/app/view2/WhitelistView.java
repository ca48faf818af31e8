/*
 * Screen contract for displaying a whitelist set and signalling that it has loaded.
 */
package app.view2;

import java.util.HashSet;

import mvp.BaseView;

public interface WhitelistView extends BaseView {
    void showWhitelist(HashSet hashSet);

    void onWhitelistLoaded();
}
