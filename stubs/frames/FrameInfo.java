// Stand-in for a media player's video frame metadata under a renamed name.
package frames;

public class FrameInfo {
    public long presentationTimeUs;
}
