/*
 * Measures a node's content items under packed constraints within the node's measure scope and
 * returns their size and placement result.
 */
package app.ui.layout;

import org.jetbrains.annotations.NotNull;

import app.ui.content.LayoutContent;
import app.ui.node.LayoutNode;

public interface MeasureProvider {
	@NotNull
	MeasureResult measure(@NotNull LayoutNode.NodeMeasureScope scope,
			@NotNull LayoutContent.Items measurable, long constraints);
}
