/*
 * Mutable holder for scan output: an item list, a file count and a total size.
 */
package filegroup;

import java.util.ArrayList;

public final class ScanResult2 {
    public ArrayList items;
    public int fileCount;
    public long totalSize;
}
