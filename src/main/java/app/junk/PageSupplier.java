package app.junk;

import java.util.function.Supplier;

import java.util.LinkedList;

/**
 * Supplies one fixed-size page of a list.
 */
public final class PageSupplier implements Supplier {
    public final LinkedList list;
    public final int page;

    public PageSupplier(LinkedList linkedList, int i) {
        this.list = linkedList;
        this.page = i;
    }

    // Supplies the requested page of ten entries
    @Override
    public Object get() {
        // Page n covers indices 10n to 10n+9; for example, page 2 gives 20 to 29. A last page with
        // fewer than ten entries is returned with only the entries that remain.
        int startIndex = this.page * 10;
        return list.subList(startIndex, Math.min(startIndex + 10, list.size()));
    }
}
