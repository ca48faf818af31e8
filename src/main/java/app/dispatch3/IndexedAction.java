/*
 * Posted with a delay as the timeout for a consent info update. The kind 7 branch sets the
 * TimeoutState flag that it shares with the update's answer path, then runs the failure runnable.
 */
package app.dispatch3;

import app.consent.UmpConsentHelper;

/**
 * One runnable class serves several delayed jobs; kind selects the branch, and first and second
 * must have the types that branch casts them to.
 */
public final class IndexedAction implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public IndexedAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Only kind 7 has a branch; other kinds do nothing.
        switch (this.kind) {
            case 7: {
                // The consent info update took too long: the flag stops a late answer from
                // reaching the caller a second time, and the failure path runs now.
                UmpConsentHelper.TimeoutState timeoutState = (UmpConsentHelper.TimeoutState) this.first;
                // The flag is set before onFail runs, so an answer that arrives while onFail is
                // running already sees the timeout.
                timeoutState.timedOut = true;
                UmpConsentHelper.logger.debug("RequestConsentInfoUpdate timeout");
                Runnable onFail = (Runnable) this.second;
                // onFail may be null, in which case only the flag and the log line record the
                // timeout.
                if (onFail != null) {
                    onFail.run();
                }
                return;
            }
            default:
        }
    }
}
