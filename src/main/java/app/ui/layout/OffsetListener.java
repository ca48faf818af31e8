/*
 * A modifier element that is called with the new packed offset whenever it changes.
 */
package app.ui.layout;

import app.ui.modifier.Modifier;

public interface OffsetListener extends Modifier.Element {
	void onOffsetChanged(long offset);
}
