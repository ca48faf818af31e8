/*
 * Has no members beyond a private constructor, so no instance can exist.
 */
package locksettings;

/**
 * Settings of the app-lock screen. MainApplication names it only to register its log tag; nothing in this build calls
 * it yet.
 */
public final class LockScreenSettings {
    private LockScreenSettings() {
    }
}
