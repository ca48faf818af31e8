/*
 * A modifier element that is given the new LayoutCoordinates whenever they change.
 */
package app.ui.layout;

import org.jetbrains.annotations.NotNull;

import app.ui.modifier.Modifier;

public interface CoordinatesListener extends Modifier.Element {
	void onCoordinatesChanged(@NotNull LayoutCoordinates coordinates);
}
