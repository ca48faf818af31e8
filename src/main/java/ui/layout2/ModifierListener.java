/*
 * A pointer-handling modifier element that can also be given a node listener.
 */
package ui.layout2;

import node.Node;

import org.jetbrains.annotations.NotNull;

public interface ModifierListener extends PointerHandler{

    void setListener(@NotNull Node.Listener listener);

}
