/*
 * Receives the settings list from its presenter and supplies the context it loads with.
 */
package contract;

import android.content.Context;

import java.util.List;

import mvp.BaseView;

import sortkey.PackageSortKey;

/**
 * The notification cleaner's settings screen: the apps whose notifications it may intercept.
 */
public interface SettingsView extends BaseView {
    Context getContext();

    /**
     * Shown while the list loads, before showAppList delivers it.
     */
    void showLoading();

    /** Shows the apps, each with its intercept type. */
    void showAppList(List<PackageSortKey> apps);
}
