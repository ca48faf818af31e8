package brarerix;

import android.content.Context;

import view.BaseView;

/**
 * View reporting scan phase, progress, freed space and selection counts.
 */
public interface ProgressReportView extends BaseView {
    Context getContext();

    void showPhase(int what);

    void updateProgress(int scanned, int total, long size, long freedSpace);

    void updateCounts(int totalCount, int selectedCount);
}
