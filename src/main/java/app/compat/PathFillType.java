/*
 * Value wrapper around an int fill-type code. Instances are equal and hashed by that code alone.
 */
package app.compat;

import org.jetbrains.annotations.NotNull;

public final class PathFillType {
    public final int fillType;

    public PathFillType(int fillType) {
        this.fillType = fillType;
    }

    @Override
    public final boolean equals(Object obj) {
        // instanceof also rejects null, so equals(null) returns false.
        if (obj instanceof PathFillType) {
            if (this.fillType == ((PathFillType) obj).fillType) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.fillType);
    }

    @Override
    @NotNull
    public final String toString() {
        int type = this.fillType;
        // Example: 0 gives "NonZero", 1 gives "EvenOdd", and any other code, such as 2, gives
        // "Unknown".
        return type == 0 ? "NonZero" : type == 1 ? "EvenOdd" : "Unknown";
    }
}
