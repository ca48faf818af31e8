/*
 * Extends v0.h_2.b_2 with a method that must return a non-null FocusHandle.
 */
package focus;

import org.jetbrains.annotations.NotNull;

public interface FocusHandleProvider extends v0.h_2.b_2 {
    @NotNull
    FocusHandle getFocusHandle();
}
