/*
 * A modifier element that measures a MeasurableNode under packed constraints within a MeasureScope
 * and returns the result.
 */
package app.ui.layout;

import org.jetbrains.annotations.NotNull;

import app.ui.modifier.Modifier;
import app.ui.node.MeasurableNode;

public interface MeasureBlock extends Modifier.Element {
	@NotNull
	MeasureResult measureLayout(@NotNull MeasureScope scope,
			@NotNull MeasurableNode measurable, long constraints);
}
