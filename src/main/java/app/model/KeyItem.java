/*
 * A type-3 Item identified by a string key. Equality and hashing use only key, so two KeyItems
 * with the same key collide in sets and maps whatever their items lists hold.
 */
package app.model;

import java.util.ArrayList;
import java.util.Objects;

public final class KeyItem extends Item {
    public final String key;
    public ArrayList items;

    public KeyItem(String key) {
        super(3);
        this.key = key;
        this.items = new ArrayList();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof KeyItem)) {
            return false;
        }

        KeyItem other = (KeyItem) obj;
        return Objects.equals(key, other.key);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key);
    }
}
