/*
 * Plain holder of a listener, start and end values, output size and an optional cached value.
 */
package app.media;

public final class TranscodeConfig {
    public TranscodeListener listener;
    public float startValue;
    public float endValue;
    public int width;
    public int height;
    public Float cachedValue;
}
