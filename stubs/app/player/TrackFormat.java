// Stand-in for a media player's track format under a renamed name.
package app.player;

public class TrackFormat {
    public String sampleMimeType;
}
