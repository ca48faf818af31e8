/*
 * A fixed measurement result holding a size, alignment lines and a placement block. placeChildren
 * sets the static parent width and layout direction on Placeable.PlacementScope to this result's
 * values, runs the block with the shared companion scope, and then puts the earlier values back.
 * As a result, nested placements see their own parent's width and direction, and an enclosing
 * placement gets its own values back afterwards.
 */
package app.ui.layout;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.ui.unit.LayoutDirection;

public final class SimpleMeasureResult implements MeasureResult {
    /**
     * The same width as the width field; this copy is the one given to placement as the parent
     * width.
     */
    public final int measuredWidth;
    public final Function1<Placeable.PlacementScope, Unit> placementBlock;

    @NotNull
    public final Map<MeasureBlockHolder, Integer> alignmentLines;
    public final int width;
    public final int height;
    public final MeasureScope scope;

    public SimpleMeasureResult(int width, int height, Map<MeasureBlockHolder, Integer> alignmentLines, MeasureScope scope, Function1<? super Placeable.PlacementScope, Unit> placementBlock) {
        this.measuredWidth = width;
        this.scope = scope;
        // The wildcard type is cast to a concrete one; the block is only ever invoked with
        // PlacementScope.Companion.
        this.placementBlock = (Function1<Placeable.PlacementScope, Unit>) placementBlock;
        this.width = width;
        this.height = height;
        this.alignmentLines = alignmentLines;
    }

    @Override
    public void placeChildren() {
        Placeable.PlacementScope.Companion placementScope = Placeable.PlacementScope.Companion;
        LayoutDirection layoutDirection = this.scope.getLayoutDirection();
        // The parent placement context is swapped in only while the placement block runs
        int previousWidth = Placeable.PlacementScope.parentWidth;
        LayoutDirection previousDirection = Placeable.PlacementScope.parentLayoutDirection;
        Placeable.PlacementScope.parentWidth = this.measuredWidth;
        Placeable.PlacementScope.parentLayoutDirection = layoutDirection;
        this.placementBlock.invoke(placementScope);
        Placeable.PlacementScope.parentWidth = previousWidth;
        Placeable.PlacementScope.parentLayoutDirection = previousDirection;
    }

    @Override
    @NotNull
    public Map<MeasureBlockHolder, Integer> getAlignmentLines() {
        return this.alignmentLines;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    @Override
    public int getWidth() {
        return this.width;
    }
}
