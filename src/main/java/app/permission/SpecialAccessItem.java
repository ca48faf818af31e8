/*
 * Pairs a numeric special-access type with the title and icon resource shown for it; all three are
 * fixed at construction.
 */
package app.permission;

/**
 * A special access the permission manager links to (display over apps, do not disturb, system
 * settings, notification access, battery optimization, usage data), by type.
 */
public final class SpecialAccessItem {
    public final int type;
    public final String title;
    public final int iconRes;

    public SpecialAccessItem(int type, String title, int iconRes) {
        this.type = type;
        this.title = title;
        this.iconRes = iconRes;
    }
}
