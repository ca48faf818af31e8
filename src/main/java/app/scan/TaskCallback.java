/*
 * Receives each search result as a NameTimestamp and reports, through isCancelled, whether the
 * search should stop.
 */
package app.scan;

import app.junk.model2.NameTimestamp;

public interface TaskCallback {
    void onResult(NameTimestamp result);

    boolean isCancelled();
}
