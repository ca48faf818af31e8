/*
 * Keeps the paid-licence flag in one static field. The event handler and setPro write it, and
 * every is… method is the same read of it.
 */
package app.support;

import license.LicenseStatusChangedEvent;

/**
 * Whether the user holds a paid licence. It is false until the licence code reports a verified
 * paid licence, through setPro or a LicenseStatusChangedEvent; nothing else may set it.
 */
public final class LicenseChecker {
    /**
     * volatile, so a value set on the thread that delivers the licence event is seen at once by
     * readers on other threads.
     */
    private static volatile boolean pro;
    private static volatile LicenseChecker instance;

    /** The instance registered on the event bus to hear licence changes. */
    public static LicenseChecker getInstance() {
        // Double-checked locking. The volatile instance field makes sure a thread that skips the
        // lock still sees a fully built object.
        if (instance == null) {
            synchronized (LicenseChecker.class) {
                if (instance == null) {
                    instance = new LicenseChecker();
                }
            }
        }
        return instance;
    }

    public void onLicenseStatusChangedEvent(LicenseStatusChangedEvent event) {
        // Goes through setPro, so both update paths write the same flag.
        setPro(event.isPro);
    }

    public static void setPro(boolean isPro) {
        pro = isPro;
    }

    public static boolean isPro() {
        return pro;
    }

    public static boolean isLicensed() {
        return isPro();
    }

    public static boolean isProLicense() {
        return isPro();
    }

    public static boolean isProVersion() {
        return isPro();
    }

    public static boolean isPremium() {
        return isPro();
    }
}
