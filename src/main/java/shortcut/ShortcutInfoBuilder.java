/*
 * Gathers the fields of a home-screen shortcut in mutable fields, then copies them into the
 * androidx shortcut builder.
 */
package shortcut;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.graphics.drawable.IconCompat;

/** What a home-screen shortcut is made of; build turns it into a ShortcutInfoCompat. */
public final class ShortcutInfoBuilder {
    public Context context;
    public String id;
    public IconCompat icon;
    public CharSequence label;
    public Intent[] intents;

    public ShortcutInfoCompat build() {
        // The androidx builder needs a non-empty label and at least one intent; otherwise build
        // throws IllegalArgumentException.
        ShortcutInfoCompat.Builder builder = new ShortcutInfoCompat.Builder(context, id)
                .setShortLabel(label)
                .setIntents(intents);
        // The icon is optional; without it, no icon is set on the shortcut.
        if (icon != null) builder.setIcon(icon);
        return builder.build();
    }
}
