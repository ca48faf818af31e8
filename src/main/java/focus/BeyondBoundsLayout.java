/*
 * Hands a focus move to a node's beyondBounds handler. It validates the direction code, swaps the
 * codes for Next (1) and Previous (2), and passes the code and the callback to beyondBounds.a.
 * Whatever that call returns is cast to T and returned; a node with no beyondBounds gives null.
 */
package focus;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BeyondBoundsLayout {

    @Nullable
    public static final <T> T findBeyondBoundsLayout(@NotNull FocusNode focusModifier, int value, @NotNull cr.l<? super n1.c.a_2, ? extends T> function1) {
        n1.c beyondBounds = focusModifier.beyondBounds;
        T t = null;
        if (beyondBounds != null) {
            // Only codes 1 to 6 pass; In (7), Out (8) or any other code throws. The check runs
            // only when beyondBounds is non-null, so a null handler returns null for any code.
            if (FocusDirection.isSameDirection(value, 5) || FocusDirection.isSameDirection(value, 6) || FocusDirection.isSameDirection(value, 3) || FocusDirection.isSameDirection(value, 4) || FocusDirection.isSameDirection(value, 1) || FocusDirection.isSameDirection(value, 2)) {
                // Next and Previous lay out after and before; the other directions keep their codes.
                int layoutDirection = FocusDirection.isSameDirection(value, 1) ? 2 : FocusDirection.isSameDirection(value, 2) ? 1 : value;
                t = (T) beyondBounds.a(layoutDirection, function1);
            } else {
                throw new IllegalStateException("Unsupported direction for beyond bounds layout".toString());
            }
        }
        return t;
    }
}
