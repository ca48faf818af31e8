/*
 * A non-instantiable holder for the listener interface that scan code reports to: one result per
 * file with its progress, and errors as string codes.
 */
package gt;

import ora.lib.common.avengine.model.ScanResult;

/**
 * The file part of an antivirus scan.
 */
public final class AntivirusScanTask {
    private AntivirusScanTask() {
    }

    /**
     * Receives the result of each scanned file as it arrives, and any error.
     */
    public interface FileScanListener {
        /**
         * The progress value is a percentage from 0 to 100.
         */
        void onProgress(ScanResult scanResult, int progress);

        void onError(String errorCode);
    }
}
