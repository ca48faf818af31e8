/*
 * Plain holder of video encoder settings: frame size, flip flag, bit rate and frame rate.
 */
package app.media;

public final class EncoderConfig {
    public int width;
    public int height;
    public boolean flipped;
    public int bitRate;
    public int frameRate;
}
