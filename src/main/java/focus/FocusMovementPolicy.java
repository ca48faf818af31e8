/*
 * Answers whether focus may move for a direction code and accepts the current focus state.
 */
package focus;

public interface FocusMovementPolicy {
    boolean canMoveFocus(int direction);

    void setHasFocus(boolean z);
}
