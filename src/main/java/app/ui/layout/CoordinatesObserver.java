/*
 * A modifier element that is handed the LayoutCoordinates when they are attached.
 */
package app.ui.layout;

import org.jetbrains.annotations.NotNull;

import app.ui.modifier.Modifier;

public interface CoordinatesObserver extends Modifier.Element {
	void onCoordinatesAttached(@NotNull LayoutCoordinates coordinates);
}
