/*
 * A ContentScale that ignores both sizes and always returns a packed factor of 1 on each axis.
 */
package app.ui.layout;

import ads.util.FloatPacking;

/**
 * Never scales: both factors stay 1.
 */
public final class NoScale implements ContentScale {

	@Override
	public final long computeScale(long srcSize, long dstSize) {
		return FloatPacking.pack(1.0F, 1.0F);
	}
}
