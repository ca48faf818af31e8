package app.ui.node;

import app.ui.layout.MeasureScope;

/**
 * A node of the layout tree.
 */
public interface LayoutNode {

    /** The scope in which a node measures its children. */
    interface NodeMeasureScope extends MeasureScope {
    }
}
