/*
 * Creates an empty WindowInsets builder and sets the pivot and outline of a RenderNode; the empty
 * method does nothing.
 */
package app.compat;

import android.graphics.Outline;
import android.graphics.RenderNode;
import android.view.WindowInsets;

public final class InsetsOutlineHelper {

    public static WindowInsets.Builder createWindowInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    public static void noOp() {
    }

    public static void applyPivotY(RenderNode renderNode, float pivot) {
        renderNode.setPivotY(pivot);
    }

    public static void applyOutline(RenderNode renderNode, Outline outline) {
        // The outline drives shadow casting and, when clipToOutline is on, the clip shape.
        renderNode.setOutline(outline);
    }
}
