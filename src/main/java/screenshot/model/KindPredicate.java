package screenshot.model;

import java.util.function.Predicate;

public final class KindPredicate implements Predicate {
    public final int kind;

    public KindPredicate(int kind) {
        this.kind = kind;
    }

    // kind 0 matches photos that are neither selected nor locked; any other kind matches fully selected albums
    @Override
    public final boolean test(Object obj) {
        // Kind 0 expects Photo objects and any other kind expects Album objects, so passing the
        // wrong element type throws ClassCastException.
        switch (kind) {
            case 0:
                return !((Photo) obj).isSelectedOrLocked();
            default:
                return ((Album) obj).allSelected();
        }
    }
}
