/*
 * A modifier element that is called when its state is reset.
 */
package app.ui.layout;

import app.ui.modifier.Modifier;

public interface ResettableListener extends Modifier.Element {
	void onReset();
}
