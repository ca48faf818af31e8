/*
 * Builds CleanJunkParams from a set of Items with types 0 and 1 and checks that itemsByGroup maps
 * each type to the set of its items.
 */
package app.junk.model2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.model.Item;

/** Junk clean: the items the user picked, handed to the clean screen bucketed by kind. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class CleanJunkParamsTest {

    @Test
    public void selectedItemsAreBucketedByType() {
        Item app1 = new Item(0);
        Item app2 = new Item(0);
        Item group = new Item(1);
        CleanJunkParams params = new CleanJunkParams(new HashSet<>(Arrays.asList(app1, app2, group)));
        // Two types, so two keys; the two type 0 items share one set.
        assertEquals(2, params.itemsByGroup.size());
        assertEquals(new HashSet<>(Arrays.asList(app1, app2)), params.itemsByGroup.get(0));
        assertEquals(new HashSet<>(Arrays.asList(group)), params.itemsByGroup.get(1));
        // A type with no items has no entry, not an empty set.
        assertNull(params.itemsByGroup.get(2));

        // An empty selection gives an empty map.
        assertEquals(0, new CleanJunkParams(new HashSet<>()).itemsByGroup.size());
    }
}
