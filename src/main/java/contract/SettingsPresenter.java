/*
 * Lets the notification cleaner's settings screen ask for the app list and switch one app's
 * interception.
 */
package contract;

import mvp.Presenter;

import sortkey.PackageSortKey;

/**
 * The notification cleaner's settings presenter: loads the apps' intercept settings and switches
 * one app's setting.
 */
public interface SettingsPresenter extends Presenter {
    void loadSettings();

    void toggleIntercept(PackageSortKey app);
}
