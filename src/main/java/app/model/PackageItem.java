/*
 * A type-2 Item whose equals and hashCode use only packageName, so count, title and checked are
 * ignored when items are compared. Because packageName is mutable, changing it while the item sits
 * in a hashed collection breaks lookups.
 */
package app.model;

import java.util.Objects;

public final class PackageItem extends Item {
    public int                  count;      // 数量
    public String               title;
    public String               packageName; // 以包名作为 key
    public boolean              checked;

    public PackageItem() {
        super(2);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof PackageItem)) {
            return false;
        }

        PackageItem other = (PackageItem) obj;
        return Objects.equals(packageName, other.packageName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(packageName);
    }
}
