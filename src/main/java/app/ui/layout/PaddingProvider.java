/*
 * A modifier element that supplies padding for a given measure scope, or null when it has none.
 */
package app.ui.layout;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.ui.modifier.Modifier;
import app.ui.padding.Padding;

public interface PaddingProvider extends Modifier.Element {
	@Nullable
	Padding getPadding(@NotNull MeasureScope scope);
}
