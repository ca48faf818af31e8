/*
 * Holds a shared zero-length int array to reuse instead of allocating.
 */
package materialedit;

public final class EmptyArrays {
    public static final int[] EMPTY_INTS;

    static {
        EMPTY_INTS = new int[0];
    }
}
