/*
 * View contract that supplies a Context and takes phase codes, compression totals, and total and
 * selected counts.
 */
package brarerix;

import android.content.Context;

import mvp.BaseView;

public interface ProgressReportView extends BaseView {
    Context getContext();

    void showPhase(int what);

    void onCompressComplete(int total, int done, long size, long compressedSize);

    void updateCounts(int totalCount, int selectedCount);
}
