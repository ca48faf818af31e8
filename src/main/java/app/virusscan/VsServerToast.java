/*
 * A Runnable that shows a short toast with the found and total counts, using the scanner's
 * context. Toast.makeText needs a thread with a Looper, so running it on a worker thread without
 * one throws.
 */
package app.virusscan;

import android.widget.Toast;

/**
 * With the procedure toasts turned on (a developer setting), tells how many of the apps the
 * virus scan server knew.
 */
public final class VsServerToast implements Runnable {
    public final VirusScanner scanner;
    public final int found;
    public final int total;

    public VsServerToast(VirusScanner scanner, int found, int total) {
        this.scanner = scanner;
        this.found = found;
        this.total = total;
    }

    @Override
    public void run() {
        Toast.makeText(scanner.context, "VSServer found " + found + " of " + total + " apps", Toast.LENGTH_SHORT).show();
    }
}
