// Stand-in for a bundled ad SDK's copy of ExoPlayer's one-value consumer.
package consumers;

public interface ValueConsumer {
    void accept(Object value);
}
