/*
 * A raw Map with a builder() that returns a MapBuilder. K and V do not reach Map.
 */
package persistent;

import java.util.Map;

import kotlin.jvm.internal.markers.KMappedMarker;

import org.jetbrains.annotations.NotNull;

import persistentmap.MapBuilder;

public interface PersistentMap<K, V> extends Map, KMappedMarker {
    @NotNull
    MapBuilder builder();
}
