/*
 * Wraps ShortcutManagerCompat for pinned shortcuts. Each call builds a new ShortcutInfoCompat from
 * the builder's current fields.
 */
package shortcut;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;

import androidx.core.content.pm.ShortcutManagerCompat;

/** Asks the launcher to pin a shortcut. */
public final class ShortcutPinHelper {
    private ShortcutPinHelper() {}

    public static boolean isPinSupported(Context context) {
        // Returns false when the launcher cannot pin shortcuts; requestPin then fails too.
        return ShortcutManagerCompat.isRequestPinShortcutSupported(context);
    }

    /** The intent the launcher sends back once the shortcut is pinned. */
    public static Intent createResultIntent(Context context, ShortcutInfoBuilder builder) {
        // The intent carries the built shortcut and suits returning from a shortcut-creation
        // activity.
        return ShortcutManagerCompat.createShortcutResultIntent(context, builder.build());
    }

    public static boolean requestPin(Context context, ShortcutInfoBuilder builder, IntentSender callback) {
        // Returns true only if the request was sent. A non-null callback is sent once the user
        // accepts the pin.
        return ShortcutManagerCompat.requestPinShortcut(context, builder.build(), callback);
    }
}
