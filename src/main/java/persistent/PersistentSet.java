/*
 * Joins java.util.Set with Kotlin's KMappedMarker and declares no members.
 */
package persistent;

import java.util.Set;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface PersistentSet<E> extends Set<E>, KMappedMarker {
}
