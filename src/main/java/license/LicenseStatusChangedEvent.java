/*
 * An immutable event that carries one flag, fixed when it is constructed.
 */
package license;

/**
 * Posted on the event bus when the user's licence changes; isPro tells whether a paid licence is
 * now held.
 */
public final class LicenseStatusChangedEvent {
    public final boolean isPro;

    public LicenseStatusChangedEvent(boolean isPro) {
        this.isPro = isPro;
    }
}
