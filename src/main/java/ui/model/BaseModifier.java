/*
 * An abstract, empty base for measure blocks that adds nothing to the MeasureBlock contract
 * itself.
 */
package ui.model;

import app.ui.layout.MeasureBlock;

public abstract class BaseModifier implements MeasureBlock {
}
