/*
 * Receives hits from the first APK search and records each one through ApkJunkScanner.recordApk.
 * It stops when the result sink reports cancellation.
 */
package app.junk;

import app.junk.model2.NameTimestamp;
import app.scan.ScanResultSink;
import app.scan.TaskCallback;

public final class ApkResultCollector implements TaskCallback {
    public final JunkScanner.ScanCallback callback;
    public final ApkJunkScanner scanner;

    public ApkResultCollector(ApkJunkScanner apkJunkScanner, ScanResultSink scanResultSink) {
        scanner = apkJunkScanner;
        callback = scanResultSink;
    }

    @Override
    public void onResult(NameTimestamp nameTimestamp) {
        ApkJunkScanner.recordApk(scanner, nameTimestamp, callback);
        // The path is stored after recording so the later search can skip it.
        scanner.foundFiles.add(nameTimestamp.name);
    }

    @Override
    public boolean isCancelled() {
        return ((ScanResultSink) callback).isCancelled();
    }
}
