/*
 * Extends BaseView with two flows. A scan is reported through the preparing, loaded, progress and
 * completed callbacks. A clean is reported through a progress dialog, its updates and a completion
 * callback. The group lists are raw types, so their element type isn't checked by the compiler.
 */
package alvavel;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import mvp.BaseView;

/**
 * The similar-photo main screen as its presenter, tasks and scanner drive it.
 */
public interface AlvaVelMainView extends BaseView {

    Context getContext();

    /** The scan has started: show the preparing animation. */
    void showPreparing();

    /** Photos are loaded; grouping goes on with progress. */
    void onScanComplete();

    /** Grouping progress: total photos and how many are done. */
    void updateScanProgress(int total, int done);

    /** The scan has ended with the size of all grouped photos and the groups. */
    void onScanCompleted(long totalSize, List groups);

    void showCleanProgressDialog(int maxProgress, String taskId);

    void updateCleanProgress(int progress);

    /** Cleaning has ended: the groups left, their size, and how many photos were cleaned. */
    void onCleanCompleted(ArrayList groups, long remainingSize, int cleanedCount);
}
