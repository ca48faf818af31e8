/*
 * Wraps an int direction code with value equality and a readable name. The static isSameDirection
 * compares raw codes, and the other focus files test directions with it without building
 * instances.
 */
package focus;

import org.jetbrains.annotations.NotNull;

public final class FocusDirection {

    public final int value;

    public FocusDirection(int value) {
        this.value = value;
    }

    /**
     * Plain int equality, so codes outside 1 to 8 also match each other.
     */
    public static final boolean isSameDirection(int first, int second) {
        return first == second;
    }

    /**
     * Equal only to another FocusDirection with the same code; hashCode hashes that same code, so
     * the two stay consistent.
     */
    @Override
    public final boolean equals(Object obj) {
        boolean z = false;
        if (!(obj instanceof FocusDirection)) {
            return false;
        }
        int otherValue = ((FocusDirection) obj).value;
        if (this.value == otherValue) {
            z = true;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    @NotNull
    public final String toString() {
        // Codes 1 to 8 map in order to Next, Previous, Left, Right, Up, Down, In and Out; e.g. 4
        // gives "Right", while 0 or 9 fall through to the invalid text.
        int direction = this.value;
        if (isSameDirection(direction, 1)) {
            return "Next";
        }
        if (isSameDirection(direction, 2)) {
            return "Previous";
        }
        if (isSameDirection(direction, 3)) {
            return "Left";
        }
        if (isSameDirection(direction, 4)) {
            return "Right";
        }
        if (isSameDirection(direction, 5)) {
            return "Up";
        }
        if (isSameDirection(direction, 6)) {
            return "Down";
        }
        if (isSameDirection(direction, 7)) {
            return "In";
        }
        if (isSameDirection(direction, 8)) {
            return "Out";
        }
        return "Invalid FocusDirection";
    }
}
