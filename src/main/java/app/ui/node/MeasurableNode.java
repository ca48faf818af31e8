package app.ui.node;

import app.ui.layout.Measurable;

/**
 * A node that a measure block measures.
 */
public interface MeasurableNode extends Measurable {
}
