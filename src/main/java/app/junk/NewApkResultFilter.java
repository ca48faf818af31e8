/*
 * Handles hits from the second APK search, which walks the storage root's listing. It shares
 * ApkJunkScanner.foundFiles with ApkResultCollector, so paths already recorded by the first search
 * are not recorded twice. Cancellation follows the result sink.
 */
package app.junk;

import app.junk.model2.NameTimestamp;
import app.scan.ScanResultSink;
import app.scan.TaskCallback;

public final class NewApkResultFilter implements TaskCallback {
    public final JunkScanner.ScanCallback callback;
    public final ApkJunkScanner scanner;

    public NewApkResultFilter(ApkJunkScanner apkJunkScanner, ScanResultSink scanResultSink) {
        this.scanner = apkJunkScanner;
        this.callback = scanResultSink;
    }

    // Records only APKs not already found by the first search
    @Override
    public void onResult(NameTimestamp nameTimestamp) {
        if (!scanner.foundFiles.contains(nameTimestamp.name)) {
            ApkJunkScanner.recordApk(scanner, nameTimestamp, this.callback);
        }
    }

    @Override
    public boolean isCancelled() {
        return ((ScanResultSink) this.callback).isCancelled();
    }
}
