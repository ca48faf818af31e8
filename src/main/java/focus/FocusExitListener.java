/*
 * Extends v0.h_2.b_2 with one no-argument method, onFocusExit.
 */
package focus;

public interface FocusExitListener extends v0.h_2.b_2 {
    void onFocusExit();
}
