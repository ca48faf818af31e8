/*
 * Base of the junk scanners. It keeps the application context, the stats object and the exclusion
 * set, and adapts the JunkScanner callback to the ScanResultSink that subclasses scan into. A
 * callback that already is a sink is passed through; any other is wrapped.
 */
package base;

import android.content.Context;

import app.junk.JunkScanner;
import app.junk.model2.ScanStats;
import app.model.Item;
import app.scan.ScanResultSink;
import engine.BaseScanner;

import java.util.HashSet;
import java.util.Set;

/**
 * Common state of the junk scanners: the application context, the stats of the scan type they
 * fill, and the keys to leave out.
 */
public abstract class BaseJunkScanner extends BaseScanner implements JunkScanner {
    public final Context context;
    public final ScanStats scanStats;
    public final Set<String> keysToExclude;

    public BaseJunkScanner(Context context) {
        this(context, null, null);
    }

    public BaseJunkScanner(Context context, ScanStats scanStats, Set<String> keysToExclude) {
        // A null context is allowed and leaves the field null. A null exclusion set becomes an
        // empty HashSet, so subclasses can call contains without a null check.
        this.context = context == null ? null : context.getApplicationContext();
        this.scanStats = scanStats;
        this.keysToExclude = keysToExclude == null ? new HashSet<String>() : keysToExclude;
    }

    @Override
    public final void scan(final JunkScanner.ScanCallback callback) {
        if (callback instanceof ScanResultSink) {
            scan((ScanResultSink) callback);
            return;
        }
        // The anonymous sink forwards each call to callback at once and buffers nothing.
        scan(new ScanResultSink() {
            @Override
            public boolean isCancelled() {
                return callback.isCancelled();
            }

            @Override
            public void addItem(Item item) {
                callback.addItem(item);
            }

            @Override
            public void addSize(long size) {
                callback.addSize(size);
            }
        });
    }

    @Override
    public abstract void scan(ScanResultSink callback);
}
