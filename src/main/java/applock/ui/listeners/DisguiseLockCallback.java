/*
 * Holds the disguise lock activity for the adapter's disguise-app listener interface; it declares
 * no methods of its own.
 */
package applock.ui.listeners;

import applock.ui.adapter.DisguiseAppAdapter;

import ora.lib.applock.ui.activity.DisguiseLockActivity;

public final class DisguiseLockCallback implements DisguiseAppAdapter.DisguiseAppListener {
    public final DisguiseLockActivity activity;

    public DisguiseLockCallback(DisguiseLockActivity activity) {
        this.activity = activity;
    }
}
