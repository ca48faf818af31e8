/*
 * Plain mutable holder of what a notification should show. Only the title and text are set in the
 * constructor. Every other field keeps its default until the caller assigns it: null, 0, or true
 * for customLayout.
 */
package notification;

import android.graphics.Bitmap;
import android.os.Bundle;

/**
 * What a reminder wants posted: its texts, icons, the feature the tap opens and optional pictures.
 * NotificationReminder turns it into a notification, RemoteViewsBuilder into its custom layout.
 */
public final class NotificationBuilder {
    public CharSequence title;
    public CharSequence text;
    /** Label of the action button; no label hides the button's frame. */
    public CharSequence actionText;
    /** Large icon of the custom layout, used when iconBitmap is null. */
    public int iconResId;
    public Bitmap iconBitmap;
    public Bitmap subIconBitmap;
    public int smallIconRes;
    /** The feature LandingActivity jumps to when the notification is tapped. */
    public String feature;
    public Bundle extras;
    public Bitmap bigPicture;
    /** True shows the custom reminder layout, false the standard one. */
    public boolean customLayout = true;

    /**
     * Both texts are stored as given, with no null check.
     */
    public NotificationBuilder(CharSequence title, CharSequence text) {
        this.title = title;
        this.text = text;
    }
}
