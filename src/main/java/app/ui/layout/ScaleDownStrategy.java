/*
 * Returns scale 1 on both axes when the source already fits in the destination; otherwise it
 * shrinks uniformly by the smaller ratio. For example, 50x50 into 100x100 stays at 1.0, while
 * 200x100 into 100x100 gives 0.5.
 */
package app.ui.layout;

import ads.util.FloatPacking;
import app.ui.geometry.Size;

public final class ScaleDownStrategy implements ContentScale {

	@Override
	public final long computeScale(long srcSize, long dstSize) {
		// Both dimensions must fit for the 1.0 result; if only one exceeds the destination, the
		// fitting ratio below is used and it is below 1.
		if (Size.width(srcSize) <= Size.width(dstSize) && Size.height(srcSize) <= Size.height(dstSize)) {
			return FloatPacking.pack(1.0F, 1.0F);
		}
		float scale = Math.min(Size.width(dstSize) / Size.width(srcSize), Size.height(dstSize) / Size.height(srcSize));
		return FloatPacking.pack(scale, scale);
	}
}
