/*
 * Callbacks for the phases of drawing a pattern; LockingView handles the cleared and detected
 * events.
 */
package ora.lib.applock.ui.view;

import java.util.ArrayList;

public interface PatternLockListener {
    void onPatternCancelled();

    void onPatternCleared();

    /**
     * The pattern arrives as a raw list that LockingView turns into a string with
     * PatternLockViewFixed.patternToString.
     */
    void onPatternDetected(ArrayList pattern);

    void onPatternStart();
}
