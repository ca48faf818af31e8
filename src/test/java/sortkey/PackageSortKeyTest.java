/*
 * Sorts five keys with Collections.sort, checks the resulting package order, then checks that
 * equality looks only at the package name.
 */
package sortkey;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** Notification cleaner's app list order: higher order first, then by sort key, label or package name. */
public class PackageSortKeyTest {

    private static PackageSortKey app(String pkg, int order, String sortKey, String label) {
        PackageSortKey key = new PackageSortKey(pkg);
        key.order = order;
        key.sortKey = sortKey;
        key.label = label;
        return key;
    }

    @Test
    public void sortsByOrderThenFirstKnownName() {
        List<PackageSortKey> apps = new ArrayList<>(Arrays.asList(
                app("z.pkg", 0, null, null),
                app("a.pkg", 0, null, "Maps"),
                app("m.pkg", 0, "Bank", "Zeta"),
                app("q.pkg", 2, null, "Zoo"),
                app("b.pkg", 5, null, null)));
        Collections.sort(apps);
        List<String> order = new ArrayList<>();
        for (PackageSortKey k : apps) {
            order.add(k.packageName);
        }
        // b.pkg (order 5) and q.pkg (order 2) lead. Among order 0, m.pkg sorts by its sort key
        // Bank, a.pkg by its label Maps, and z.pkg, which has neither, by its package name.
        assertEquals(Arrays.asList("b.pkg", "q.pkg", "m.pkg", "a.pkg", "z.pkg"), order);
        // Same package with a different order, sort key and label still compares equal.
        assertEquals(app("a.pkg", 1, "x", "y"), app("a.pkg", 0, null, null));
    }
}
