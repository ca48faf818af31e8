/*
 * Holds one installed app's display name and package, a lower-cased copy of the name used as a
 * sort key, and two mutable counters that start at zero.
 */
package app.permission;

/**
 * An installed app as the permission manager lists it: its name, package, the name it sorts by,
 * how many sensitive permissions it asks for and how many of those it holds.
 */
public class AppIdentity {
    public final String name;
    public final String packageName;
    public final String sortKey;
    public int attemptCount;
    public int failureCount;

    public AppIdentity(String name, String packageName) {
        this.name = name;
        this.packageName = packageName;
        // A null name gives an empty sort key rather than failing; lower-casing uses the device's
        // default locale.
        this.sortKey = name == null ? "" : name.toLowerCase();
    }
}
