/*
 * Adds filter and removeElement to PersistentSet, both returning the concrete OrderedSet type
 * rather than an interface.
 */
package persistent;

import kotlin.jvm.internal.markers.KMappedMarker;

import orderedset.OrderedSet;

import org.jetbrains.annotations.NotNull;

import runtime.StateScope;

public interface PersistentOrderedSet<E> extends PersistentSet<E>, KMappedMarker {
    @NotNull
    OrderedSet filter(StateScope.ElementFilter filter);

    @NotNull
    OrderedSet removeElement(Object element);
}
