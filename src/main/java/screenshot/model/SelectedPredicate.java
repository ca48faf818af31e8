/*
 * Matches Photo objects whose selected flag is set, ignoring locked.
 */
package screenshot.model;

import java.util.function.Predicate;

public final class SelectedPredicate implements Predicate {
    @Override
    public final boolean test(Object obj) {
        return ((Photo) obj).selected;
    }
}
