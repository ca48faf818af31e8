/*
 * Receives each traffic scan from the presenter, first its start and then its result, and supplies
 * the context the presenter works with.
 */
package contract;

import android.content.Context;

import java.util.List;

import app.junk.model.StorageSize;
import app.junk.model.ScanResult2;
import mvp.BaseView;
import androidx.core.util.Pair;

/**
 * The network traffic screen, as its presenter drives it: a scan starts, then its per-period
 * traffic (mobile and Wi-Fi bytes) and summary arrive.
 */
public interface NetworkTrafficView extends BaseView {
    Context getContext();

    void showScanStart();

    void showScanComplete(Pair<List<StorageSize>, ScanResult2> result);

}
