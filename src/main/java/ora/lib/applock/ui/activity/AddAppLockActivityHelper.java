/*
 * Declares an empty final class with no members.
 */
package ora.lib.applock.ui.activity;

public final class AddAppLockActivityHelper {
}
