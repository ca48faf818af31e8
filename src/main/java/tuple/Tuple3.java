/*
 * Holds three values of any types in final fields; it does not override equals or hashCode.
 */
package tuple;

/**
 * Three values carried together.
 */
public final class Tuple3<A, B, C> {
    public final A first;
    public final B second;
    public final C third;

    public Tuple3(A first, B second, C third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public String toString() {
        // For example, 1, "a" and null print as "(1, a, null)".
        return "(" + first + ", " + second + ", " + third + ")";
    }
}
