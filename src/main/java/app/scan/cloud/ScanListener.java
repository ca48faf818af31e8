/*
 * Receives app scan events: each result with a progress value, error codes as strings,
 * cancellation checks and a total.
 */
package app.scan.cloud;

import ora.lib.common.avengine.model.ScanResult;

public interface ScanListener {
    boolean isCanceled();

    void onError(String errorCode);

    void onProgress(ScanResult scanResult, int progress);

    void onTotal(int total);
}
