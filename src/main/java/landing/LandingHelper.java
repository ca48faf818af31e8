/*
 * Keeps one mutable static int in a nested class; it reads 0 until some code assigns it.
 */
package landing;

/**
 * Shared state of the landing flow.
 */
public final class LandingHelper {
    /** The landing flow's current state value. */
    public static final class State {
        public static int value;
    }
}
