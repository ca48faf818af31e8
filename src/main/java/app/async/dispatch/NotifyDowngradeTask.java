/*
 * Carries a callback and up to three payload objects until it runs, then dispatches on kind. Only
 * kind 3 does work; any other kind returns without calling anything.
 */
package app.async.dispatch;

import callback.LicenseCallback;

import model.LicenseChangeType;

/**
 * Hands the result of a licence refresh to its callback on the thread it is posted to; kind
 * selects the branch, and the payloads must have the types that branch casts them to.
 */
public final class NotifyDowngradeTask implements Runnable {
    public final Object callback;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public NotifyDowngradeTask(Object callback, Object first, Object second, Object third, int kind) {
        this.callback = callback;
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // A payload of the wrong type throws ClassCastException when the task runs, not when it is
        // built, so the mistake shows up on the posted thread.
        switch (this.kind) {
            case 3:
                // The SKU group, how the licence changed, and the paused SKU if there is one.
                ((LicenseCallback) this.callback).onRefreshLicenseSuccess((String) this.first,
                        (LicenseChangeType) this.second, (String) this.third);
                return;
            default:
        }
    }
}
