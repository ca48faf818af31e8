// Stand-in for a media player's frame event dispatcher under a renamed name.
package frames;

public class FrameEvents {
    public interface Listener {
        void onFrame(FrameInfo frame);
    }

    public static class Dispatcher {
        public final Listener listener;

        public Dispatcher(Listener listener) {
            this.listener = listener;
        }
    }
}
