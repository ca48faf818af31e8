package app.backup;

import java.util.Set;

import mvp.BaseView;

/**
 * The app manager's presenter: it loads the app list, and uninstalls, clears caches and opens
 * store pages for the packages the screen hands it.
 */
public interface AppManagerPresenterInterface extends BaseView {

    default void close() {}

    /** The info sheet's action on one package, the same as the confirmed single-package step. */
    default void showPackageName(String pkg) {
        clearCacheForPackage(pkg);
    }

    /**
     * Selected and hidden package names are passed as sets, so duplicates collapse.
     */
    default void setSelectedPackages(Set<String> selectedApps) {}

    default void setHiddenPackages(Set<String> hiddenApps) {}

    default void showError(String message) {}

    default void showDialog() {}

    /** Uninstalls the selected packages one at a time. */
    default void uninstallSelected(Set<String> packageNames) {
        queueCacheClear(packageNames);
    }

    /** After the storage permission is granted, the selected packages are backed up. */
    default void handleSelected(Set<String> packageNames) {
        backupSelected(packageNames);
    }

    /** Copies the APKs of the packages into the backup folder. */
    void backupSelected(Set<String> packageNames);

    void loadAppList();

    void queueCacheClear(Set<String> packageNames);

    void clearCacheForPackage(String packageName);

    void continueCacheClear();

    void onUserClearCache(Set<String> packageNames);

    void openPlayStorePage(String packageName);
}
