/*
 * Only a public volatile static field, so a write to it is seen by all threads.
 */
package browser;

/**
 * The one shared instance that the browser home page creates on first show.
 */
public final class SharedInstanceHolder {
    public static volatile SharedInstanceHolder instance;
}
