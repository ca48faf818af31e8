// Stand-in for ExoPlayer's MediaCodecUtil as a bundled ad SDK copy uses it (its ScoreProvider is not
// public in the served media3): ranks decoders by a score.
package codec;

public final class CodecUtil {
    private CodecUtil() {
    }

    /** Gives a decoder a score; higher scores are preferred. */
    public interface ScoreProvider {
        int getScore(Object item);
    }
}
