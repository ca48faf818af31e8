package app.cache2

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * Map wrapper whose map is kept in a volatile field and read without locking.
 *
 * @param K Key type
 * @param V Value type
 */
class CopyOnWriteMap<K : Any, V> {

    // Typed as Any so that the field updater below can bind to it
    @Volatile
    private var current: Any = emptyMap<K, V>()


    /**
     * The cast is unchecked; current only ever holds what this class stores, starting as an empty
     * Map.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun get(key: K): V? {
        // A lock-free read sees whichever map was last published to the volatile field, so no lock
        // is needed.
        return (current as Map<K, V>).get(key)
    }

    private companion object {
        // Field updater bound to [current]
        private val currentUpdater =
            AtomicReferenceFieldUpdater.newUpdater(CopyOnWriteMap::class.java, Any::class.java, "current")
    }
}
