/*
 * Exposes a non-null listener whose single callback, onAction, takes no arguments.
 */
package action;

import org.jetbrains.annotations.NotNull;

public interface ActionProvider {

    @NotNull
    ActionListener getListener();

    interface ActionListener {
        void onAction();
    }
}
