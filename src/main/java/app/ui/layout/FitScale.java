/*
 * Scales both axes by the smaller of the width and height ratios, so the source fits inside the
 * destination. For example, 200x100 into 100x100 gives min(0.5, 1.0) = 0.5 for both axes.
 */
package app.ui.layout;

import ads.util.FloatPacking;
import app.ui.geometry.Size;

public final class FitScale implements ContentScale {

	@Override
	public final long computeScale(long srcSize, long dstSize) {
		float scale = Math.min(Size.width(dstSize) / Size.width(srcSize), Size.height(dstSize) / Size.height(srcSize));
		return FloatPacking.pack(scale, scale);
	}
}
