/*
 * A modifier element that is handed pointer input events through handlePointer.
 */
package ui.layout2;

import app.ui.modifier.Modifier;

import node.PointerInputEvent;

import org.jetbrains.annotations.NotNull;

public interface PointerHandler extends Modifier.Element {

    void handlePointer(@NotNull PointerInputEvent pointerInputEvent);

}
