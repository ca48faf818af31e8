/*
 * Keeps the last reported data size for each package and posts a DataSizeEvent on each update. The
 * event carries only the package name, so listeners read the size back through getSize.
 */
package app.packages.storage;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public final class DataSizeStore {
    public static volatile DataSizeStore instance;
    /**
     * Keys are package names and values are Long; a repeated put overwrites the previous size.
     */
    public final HashMap sizes = new HashMap();

    public static final class DataSizeEvent {
        public String packageName;
    }

    public static DataSizeStore getInstance() {
        if (instance == null) {
            synchronized (DataSizeStore.class) {
                if (instance == null) {
                    instance = new DataSizeStore();
                }
            }
        }
        return instance;
    }

    /**
     * Stores the size, then posts a DataSizeEvent so the lists redraw that package's row.
     */
    public final synchronized void putSize(long size, String pkgName) {
        this.sizes.put(pkgName, Long.valueOf(size));
        DataSizeEvent event = new DataSizeEvent();
        event.packageName = pkgName;
        EventBus.getDefault().post(event);
    }

    public final long getSize(String pkgName) {
        HashMap hashMap = this.sizes;
        // Returns -2 both when the package is unknown and when its stored value is null.
        if (!hashMap.containsKey(pkgName)) {
            return -2;
        }
        Long size = (Long) hashMap.get(pkgName);
        if (size != null) {
            return size.longValue();
        }
        return -2;
    }
}
