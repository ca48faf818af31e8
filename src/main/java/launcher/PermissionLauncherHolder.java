/*
 * A single static slot that stays null until some code stores a launcher in it.
 */
package launcher;

import support.LauncherFactory;

/**
 * Keeps the launcher of the all-files access screen once it has been made.
 */
public final class PermissionLauncherHolder {
    public static LauncherFactory.Launcher launcher;
}
