// Stand-in for a bundled library's touch bridge (not served here): what handles a touch event.
package scroll;

public final class ScrollBridge {
    public interface Handler {
        boolean handleTouch(Object event);
    }

    private ScrollBridge() {
    }
}
