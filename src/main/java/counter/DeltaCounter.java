/*
 * Holds a mutable int count, and equality, hash and text form all depend on count alone.
 */
package counter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DeltaCounter {
    /**
     * The field is public and mutable, so changing it on an instance held in a hash-based
     * collection changes that instance's hash.
     */
    public int count = 0;
    public DeltaCounter() {
        this(0);
    }
    // The given value is not stored; count always starts at 0.
    public DeltaCounter(int count) {
        super();
    }
    @Override
    public final int hashCode() {
        return Integer.hashCode(this.count);
    }

    @Override
    @NotNull
    public final String toString() {
        return androidx.activity.b_2.f(new StringBuilder("DeltaCounter(count="), this.count, ')');
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof DeltaCounter)) {
            return false;
        } else {
            DeltaCounter other = (DeltaCounter)obj;
            return count == other.count;
        }
    }
}
