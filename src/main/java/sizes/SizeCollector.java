/*
 * Narrows the package-size listener to a single callback that gives a size and a package name.
 */
package sizes;

import app.packages.storage.InstalledAppLoader;

/**
 * Told the storage size of each package as the package manager reports it.
 */
public interface SizeCollector extends InstalledAppLoader.SizeListener {
    void onSizeCalculated(long size, String packageName);
}
