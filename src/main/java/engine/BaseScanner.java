/*
 * Declares the single scan method that each concrete scanner implements, reporting through the
 * given JunkScanner.ScanCallback.
 */
package engine;

import app.junk.JunkScanner;

/**
 * A scanner that TaskDispatcher runs for one scan type, reporting to the callback it is given.
 */
public abstract class BaseScanner {

    public abstract void scan(JunkScanner.ScanCallback callback);
}
