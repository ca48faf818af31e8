/*
 * Posted to wait for the ad SDK to start. The kind 5 branch checks the holder's provider and calls
 * the init callback only if the SDK is already initialized.
 */
package app.dispatch3;

import app.ads.admob.ConsentHolder;

import init.AdsInitCallback;

/**
 * One runnable class serves several posted events; kind selects the branch, and first and second
 * must have the types that branch casts them to.
 */
public final class EventRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public EventRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Only kind 5 has a branch; other kinds do nothing.
        switch (this.kind) {
            case 5: {
                // The ad SDK reported itself initialized before the wait ran out.
                ConsentHolder holder = (ConsentHolder) this.first;
                // While initialized is still false, this run does nothing and the callback is not
                // called.
                if (holder.provider.initialized) {
                    ((AdsInitCallback) this.second).onInitComplete();
                }
                return;
            }
            default:
        }
    }
}
