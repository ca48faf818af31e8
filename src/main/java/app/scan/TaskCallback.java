package app.scan;

import scanmodel.ScanResult;

/**
 * Receives each scan result; isCancelled lets the scanner stop early.
 */
public interface TaskCallback {
    void onResult(ScanResult result);

    boolean isCancelled();
}
