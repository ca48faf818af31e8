// Stand-in for a second bundled copy of ExoPlayer's codec selection (an ad SDK's): ranks decoders by a score.
package codecs;

public final class CodecSelector {
    private CodecSelector() {
    }

    /** Gives a decoder a score; higher scores are preferred. */
    public interface ScoreProvider {
        int getScore(Object item);
    }
}
