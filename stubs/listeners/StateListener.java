// Stand-in for a library's state listener under a renamed name.
package listeners;

public interface StateListener {
    void onStateChanged(Object state);
}
