package app.backup;

import android.content.Context;

import java.util.List;

import scanmodel.ScanItem;

import mvp.BaseView;

/**
 * Scan results view: loading, progress, counts, errors and the empty state each have their own
 * call.
 */
public interface AppManagerView extends BaseView {

    Context getContext();

    void setCount(int selectedCount, int totalCount);

    void showErrorCode(int errorCode, String message);

    void showResults(List<ScanItem> scanItemList);

    void showEmpty();

    void onFinish();

    void updateProgress(int progress, int total, boolean progressForSingleResult);

    void showTitle(String title);

    void showMessage(String pkg);

    void hideLoading();

    void showLoading();

    void refresh();

    void showRetry();
}
