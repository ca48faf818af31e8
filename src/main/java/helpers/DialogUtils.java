/*
 * Holds a shared logger and cannot be instantiated.
 */
package helpers;

import app.analytics.Logger2;

/**
 * The logger of the app manager's dialog steps (the backup progress and result dialogs).
 */
public final class DialogUtils {
    public static final Logger2 LOG = Logger2.forClass(DialogUtils.class);

    private DialogUtils() {
    }
}
