/*
 * Mutable record of five public fields with no logic; each starts as 0 or null until it is set.
 */
package scanmodel;

/**
 * One row of the junk rules table: its type (1 app cache, 2 residual files, 3 ad files, 4 APK
 * folders), a path under external storage that may hold ">_<" patterns, a label and a package.
 */
public final class ScanItem {
    public int id;
    public int type;
    public String path;
    public String label;
    public String packageName;
}
