/*
 * Keeps an application context and answers package lookups and report uploads: lookupResults
 * always returns a new empty map whatever names it gets, and reportResults always returns false,
 * so callers see no verdicts and no accepted report.
 */
package app.holder;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

import app.data.model.ItemDetail;

/**
 * Stand-in for the cloud virus-lookup service that VirusScanner asks about installed packages and
 * reports scanned packages to. The service can't be reached from this build: a lookup knows no
 * package and a report is not uploaded.
 */
public final class CacheStore {
    public static volatile CacheStore instance;

    public final Context context;

    public CacheStore(Context context) {
        // The application context is kept when there is one, so this object does not hold an
        // activity alive; the given context is used only when getApplicationContext returns null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The cloud verdicts for the given packages, by package name: none are known here. */
    public HashMap lookupResults(List<String> packageNames) {
        return new HashMap();
    }

    /** Uploads scan reports; returns whether they were accepted, which never happens here. */
    public boolean reportResults(List<ItemDetail> items) {
        return false;
    }
}
