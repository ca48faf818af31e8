/*
 * Mutable record of one junk entry with group, id, name, package, path and type fields.
 */
package app.junk.model2;

import java.util.Locale;

public final class JunkItem {
    public int groupId;
    public int id;
    public String name;
    public String packageName;
    public String path;
    public int type;

    @Override
    public final String toString() {
        // Locale.US keeps the numbers in ASCII digits whatever the device locale.
        return String.format(Locale.US, "type: %d, id: %d, path: %s, name: %s, pkg: %s", Integer.valueOf(this.type),
                Integer.valueOf(this.id), this.path, this.name, this.packageName);
    }
}
