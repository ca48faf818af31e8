/*
 * Builds a blend-mode color filter, sets RenderNode transform properties, removes a MediaFormat
 * key, and saves ViewPager2 styleable attribute data.
 */
package app.compat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.RenderNode;
import android.media.MediaFormat;
import android.util.AttributeSet;

import androidx.viewpager2.widget.ViewPager2;

public final class RenderNodeHelper {

    public static BlendModeColorFilter createBlendColorFilter(int color, BlendMode blendMode) {
        // The filter combines color with the drawn content using blendMode.
        return new BlendModeColorFilter(color, blendMode);
    }

    public static void applyTranslationY(RenderNode renderNode, float translation) {
        renderNode.setTranslationY(translation);
    }

    public static void removeCodecsString(MediaFormat mediaFormat) {
        // Removing a key that is not present has no effect.
        mediaFormat.removeKey("codecs-string");
    }

    public static void saveViewPagerStyleable(ViewPager2 viewPager2, Context context, int[] attrs, AttributeSet attributeSet, TypedArray typedArray) {
        // Passes 0 for both the default style attribute and the default style resource.
        viewPager2.saveAttributeDataForStyleable(context, attrs, attributeSet, typedArray, 0, 0);
    }

    public static void applyCameraDistance(RenderNode renderNode, float distance) {
        // The distance sets the 3D perspective used for X and Y rotations.
        renderNode.setCameraDistance(distance);
    }
}
