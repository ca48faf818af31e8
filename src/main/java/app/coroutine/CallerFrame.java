/*
 * A frame that can report the frame that called it, or null.
 */
package app.coroutine;

import org.jetbrains.annotations.Nullable;

public interface CallerFrame {

    @Nullable
    CallerFrame getCallerFrame();

}
