/*
 * The fields are plain and mutable; only configKey has a default, and the others are zero or null
 * until the app sets them.
 */
package updateinfo;

/**
 * What the app tells the update controller about itself: its own version code (compared with
 * the latest version in remote config), the remote-config key the latest version info is read
 * from, and the colour and channel of the update notification.
 */
public final class UpdateConfig {
    public int versionCode;
    public String configKey = "com_AppUpdate";
    public int notificationColor;
    public String notificationChannelId;
}
