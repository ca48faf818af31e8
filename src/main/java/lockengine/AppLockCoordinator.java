/*
 * An empty holder class whose private constructor stops any instance from being made.
 */
package lockengine;

/**
 * Coordinates the app-lock service and screens. MainApplication names it only to register its log tag; nothing in this build calls
 * it yet.
 */
public final class AppLockCoordinator {
    private AppLockCoordinator() {
    }
}
