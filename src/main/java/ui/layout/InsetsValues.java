/*
 * An immutable set of four integer insets with value-based equals, hashCode and toString.
 */
package ui.layout;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InsetsValues {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public InsetsValues(
            int left,
            int top,
            int right,
            int bottom
    ) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public final boolean equals(
            @Nullable Object obj
    ) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InsetsValues)) {
            return false;
        }
        InsetsValues other = (InsetsValues) obj;
        // Equal only when all four sides match. Any other type, including null, is unequal.
        return this.left == other.left && this.top == other.top && this.right == other.right && this.bottom == other.bottom;
    }

    @Override
    public final int hashCode() {
        // A fold with multiplier 31 that is consistent with equals. For example, (1, 2, 3, 4)
        // gives ((1*31+2)*31+3)*31+4 = 31810.
        return (((((this.left * 31) + this.top) * 31) + this.right) * 31) + this.bottom;
    }

    @Override
    @NotNull
    public final String toString() {
        return androidx.activity.b_2.f(new StringBuilder("InsetsValues(left=").append(this.left).append(", top=").append(this.top)
                .append(", right=").append(this.right).append(", bottom="), this.bottom, ')');
    }
}
