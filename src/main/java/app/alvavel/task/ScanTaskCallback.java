/*
 * Holds the owning task for the scanner; task and outer are the same reference, set once in the
 * constructor.
 */
package app.alvavel.task;

import alvavel.scan.AlvaVelScanner;

/**
 * The scanner's link back to the scan task that owns it: the scanner checks the task for
 * cancellation and reaches the task's callback through it.
 */
public final class ScanTaskCallback implements AlvaVelScanner.Listener {
    public final FindSimilarPhotosTask task;
    public final FindSimilarPhotosTask outer;

    public ScanTaskCallback(FindSimilarPhotosTask task) {
        this.task = task;
        this.outer = task;
    }
}
