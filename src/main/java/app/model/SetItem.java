/*
 * A type-4 Item holding a final entries list that starts empty.
 */
package app.model;

import java.util.ArrayList;

public final class SetItem extends Item {
    public final ArrayList entries;

    public SetItem() {
        super(4);
        this.entries = new ArrayList();
    }
}
