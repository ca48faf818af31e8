// Stand-in for media3's VideoFrameReleaseHelper state (private in the served media3 1.4.1): the
// vsync duration and offset taken from the display.
package video;

import android.view.Display;

public class FrameReleaseHelper {
    public long vsyncDurationNs = -9223372036854775807L;
    public long vsyncOffsetNs = -9223372036854775807L;

    public static final class DisplayHelper {
        public interface Listener {
            void updateRefreshRate(Display display);
        }
    }
}
