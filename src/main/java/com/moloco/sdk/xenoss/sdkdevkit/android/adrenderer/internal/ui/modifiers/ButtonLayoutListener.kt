package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.modifiers

import android.content.res.Resources
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.ButtonServices.ButtonModel.ButtonLayout
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.ButtonServices.ButtonModel.Offset
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.ButtonServices.ButtonModel.Size2

/**
 * A class that listens to layout changes of a button and triggers a callback with the updated [ButtonLayout].
 *
 * @property buttonLayout The current layout configuration of the button, including position and size.
 * @property onChanged A callback that is triggered when the button's layout changes.
 */
internal class ButtonLayoutListener(
    private val buttonLayout: ButtonLayout,
    private val onChanged: (updatedButtonLayout: ButtonLayout) -> Unit,
) : (LayoutCoordinates) -> Unit {

    /**
     * Invoked whenever the button's layout coordinates are updated. This method calculates the button's
     * position and size in density-independent pixels (dp), creates a new [ButtonLayout] instance, and
     * triggers the [onChanged] callback if the layout has changed and the button is visible.
     *
     * @param coordinates The layout coordinates provided by the system when the button's layout changes.
     */
    override fun invoke(coordinates: LayoutCoordinates) {
        // Pixels become dp by dividing by system density. Position is truncated to a whole pixel
        // first, e.g. x=330.7px at density 2.75 gives 330/2.75 = 120dp. Size is already integral:
        // 275px wide gives 100dp.
        val buttonDp = ButtonLayout(
            type = buttonLayout.type,
            position = Size2(
                width = coordinates.positionInRoot().x.toInt() / Resources.getSystem().displayMetrics.density,
                height = coordinates.positionInRoot().y.toInt() / Resources.getSystem().displayMetrics.density,
            ),
            size = Offset(
                x = coordinates.size.width / Resources.getSystem().displayMetrics.density,
                y = coordinates.size.height / Resources.getSystem().displayMetrics.density,
            ),
        )
        // A zero width or height means the button is not laid out or not visible, so nothing is
        // reported. The comparison is against the layout given at construction, not the last
        // reported one, so every differing pass calls onChanged again.
        if (
            coordinates.size.width > 0 &&
            coordinates.size.height > 0 &&
            buttonDp != buttonLayout
        ) {
            onChanged(buttonDp)
        }
    }
}
