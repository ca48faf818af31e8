/*
 * View contract for a scan-and-clean screen: a presenter sends it scanned, total and cleaned
 * sizes, progress, an empty state, the clean dialog and messages.
 */
package app.mireria;

import android.content.Context;

import mvp.BaseView;

public interface MireRiaPresenterView extends BaseView {
    void hideProgress();

    void setTotalSize(long size);

    void showEmpty();

    void setCleanedSize(long size);

    void setButtonEnabled(boolean enabled);

    void showCleanDialog();

    Context getContext();

    void hideCleanDialog();

    void setScannedSize(long size);

    void showProgress(long progress);

    void showCleaned();

    void showMessage(String title, String message);
}
