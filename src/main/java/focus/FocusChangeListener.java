/*
 * Callback that receives the new focus state as a boolean.
 */
package focus;

public interface FocusChangeListener {
    void onFocusChanged(boolean hasFocus);
}
