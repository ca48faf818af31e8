/*
 * Matches Photo objects with either flag set; other objects throw ClassCastException.
 */
package screenshot.model;

import java.util.function.Predicate;

public final class SelectedOrLockedPredicate implements Predicate {
    @Override
    public final boolean test(Object obj) {
        return ((Photo) obj).isSelectedOrLocked();
    }
}
