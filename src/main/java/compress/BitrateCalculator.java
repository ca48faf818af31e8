/*
 * A pure static helper; VideoCompressor picks the factor for each level.
 */
package compress;

/**
 * Target video bitrate for a frame size: bits per pixel per frame at a fixed frame rate, scaled by
 * the compress level's factor (2 for light, 1 for medium, 0.5 for strong compression).
 */
public final class BitrateCalculator {
    public static final int FRAME_RATE = 30;
    public static final float BITS_PER_PIXEL = 0.1f;

    private BitrateCalculator() {
    }

    /** Returns the bitrate in bits per second. */
    public static int calculateBitrate(float factor, int width, int height) {
        // The product is computed in float and truncated: factor 1 at 1920x1080 gives
        // 0.1*30*2073600 = 6,220,800, and a product past Integer.MAX_VALUE clamps to it.
        return (int) (factor * BITS_PER_PIXEL * FRAME_RATE * width * height);
    }
}
