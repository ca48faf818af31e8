/*
 * Holds the state for a junk scan: the context, a collection of app items, a result list presized
 * to 100 entries and an optional listener. The class defines only these fields and its
 * constructor.
 */
package app.scan;

import android.content.Context;

import app.analytics.Logger2;
import app.model.Item;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

public final class JunkScanner {
    public static final Logger2 LOG = Logger2.logLevel(JunkScanner.class);
    public final Context context;
    public final ArrayList results;
    public final Collection<Item> apps;


    public ScanListener listener;

    public JunkScanner(Context context, Set set) {
        this.context = context;
        this.apps = set;
        this.results = new ArrayList(100);
    }

    public interface ScanListener {
    }
}
