/*
 * Implements SideMessageView.SideMessageCallback for a CleanFragment, keeping a reference to it
 * and declaring no methods.
 */
package app.tabs2;

import ora.lib.main.ui.view.SideMessageView;

public final class SideMessageListener implements SideMessageView.SideMessageCallback {
    public final CleanFragment owner;

    public SideMessageListener(CleanFragment owner) {
        this.owner = owner;
    }
}
