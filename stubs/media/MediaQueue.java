// Stand-in for a media player's queue under a renamed name.
package media;

public class MediaQueue {
    public static class Entry {
    }
}
