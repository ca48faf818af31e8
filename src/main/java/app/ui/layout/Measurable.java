/*
 * A child that can be measured into a Placeable and also exposes parent data.
 */
package app.ui.layout;

import org.jetbrains.annotations.NotNull;

public interface Measurable extends ParentData {
	@NotNull
	Placeable measure(long horizontalPadding);
}
