/*
 * Maps a packed source size and a packed destination size to a packed pair of scale factors.
 * ScaleStrategies holds shared instances of the fit, scale-down and no-scale strategies.
 */
package app.ui.layout;

import org.jetbrains.annotations.NotNull;

public interface ContentScale {

	public final class ScaleStrategies {

		@NotNull
		public static final FitScale FIT = new FitScale();

		@NotNull
		public static final ScaleDownStrategy SCALE_DOWN = new ScaleDownStrategy();

		@NotNull
		public static final NoScale NONE = new NoScale();
	}

	long computeScale(long srcSize, long dstSize);

}
