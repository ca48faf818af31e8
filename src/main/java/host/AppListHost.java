/*
 * Every list page reads the shared app list, the selection and the modes from this host, and
 * reports changes back to it. Because isActionViewShown defaults to isSelectMode, a host that does
 * not override it shows the action view exactly in select mode.
 */
package host;

import java.util.List;

import app.manager.ui.AppManagerAdapter;
import appinfo.InstalledApp;

/**
 * The screen that holds the app manager's list pages: it keeps the shared app list, the selection
 * and the select and batch modes that every page follows.
 */
public interface AppListHost {
    List<InstalledApp> getAppList();

    void exitSelectMode();

    void enterSelectMode();

    boolean isBatchMode();

    boolean isSelectMode();

    boolean shouldRequestUsageAccess();

    AppManagerAdapter.SelectionCallback getAdapterListener();

    void onSelectionChanged();

    void onEnterSelectionMode();

    void onExitSelectionMode();

    /** Each page's action view shows while the host is in select mode. */
    default boolean isActionViewShown() {
        return isSelectMode();
    }
}
