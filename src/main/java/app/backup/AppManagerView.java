package app.backup;

import android.content.Context;

import java.util.List;

import appinfo.InstalledApp;
import scanmodel.ScanItem;

import mvp.BaseView;

/**
 * Scan results view: loading, progress, counts, errors and the empty state each have their own
 * call. The app manager screen implements it: the app list, its sizes and last-used times, the
 * uninstall and backup steps and the usage access prompt. The scan calls that the app manager
 * has no use for do nothing there.
 */
public interface AppManagerView extends BaseView {

    Context getContext();

    default void setCount(int selectedCount, int totalCount) {}

    default void showErrorCode(int errorCode, String message) {}

    default void showResults(List<ScanItem> scanItemList) {}

    default void showEmpty() {}

    default void onFinish() {}

    default void updateProgress(int progress, int total, boolean progressForSingleResult) {}

    default void showTitle(String title) {}

    default void showMessage(String pkg) {}

    default void hideLoading() {}

    default void showLoading() {}

    default void refresh() {}

    default void showRetry() {}

    void onAppsLoaded(List<InstalledApp> apps);

    void onLoadAppSizeCompleted();

    void onLastUsedTimeLoaded();

    void uninstallPackage(String packageName);

    void shareText(String text);

    void showBackupApkStart(int count, String progressId);

    void updateBackupApkProgress(int current, int total);

    void showBackupApkResult(int successCount, int totalCount, boolean result);

    void showUsageAccessPrompt();

    void hideUsageAccessPrompt();

    void showCacheCleared(boolean success);

    void openUrl(String url);
}
