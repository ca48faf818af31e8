/*
 * Keeps the last reported cache size for each package name and announces every update as a
 * CacheSizeEvent on the default EventBus. putSize is synchronized; getSize is not.
 */
package app.packages.storage;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public final class CacheSizeStore {
    public static volatile CacheSizeStore instance;
    /**
     * Keys are package names and values are Long; a later put for the same package replaces the
     * earlier size.
     */
    public final HashMap sizes = new HashMap();

    public static final class CacheSizeEvent {
        public String packageName;
        public long size;
    }

    public static CacheSizeStore getInstance() {
        if (instance == null) {
            synchronized (CacheSizeStore.class) {
                if (instance == null) {
                    instance = new CacheSizeStore();
                }
            }
        }
        return instance;
    }

    public final synchronized void putSize(long size, String pkgName) {
        this.sizes.put(pkgName, Long.valueOf(size));
        EventBus dispatcher = EventBus.getDefault();
        CacheSizeEvent event = new CacheSizeEvent();
        event.packageName = pkgName;
        event.size = size;
        // The post happens while this store's lock is held, so subscribers delivered on the
        // posting thread run inside that lock.
        dispatcher.post(event);
    }

    public final long getSize(String packageName) {
        HashMap hashMap = this.sizes;
        if (!hashMap.containsKey(packageName)) {
            // Returns -2 both for an unknown package and for a null stored value.
            return -2;
        }
        Long size = (Long) hashMap.get(packageName);
        if (size != null) {
            return size.longValue();
        }
        return -2;
    }
}
