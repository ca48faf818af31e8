/*
 * View contract that shows storage sizes with their scan result, or an empty state, and supplies a
 * context.
 */
package app.ui.callback;

import android.content.Context;

import app.junk.model.ScanResult2;
import app.junk.model.StorageSize;

import androidx.core.util.Pair;

import java.util.List;

import mvp.BaseView;

public interface ResultView extends BaseView {

    void showResult(Pair<List<StorageSize>, ScanResult2> result);

    void showEmptyState();

    Context getContext();
}
