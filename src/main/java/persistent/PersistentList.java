/*
 * Declares a read-only list whose add, remove and set operations each return a PersistentList
 * result instead of void. It also offers builder() for a ListBuilder and mutate, which takes a
 * RemovalFilter.
 */
package persistent;

import java.util.Collection;

import kotlin.jvm.internal.markers.KMappedMarker;

import org.jetbrains.annotations.NotNull;

import persistentlist.ListBuilder;
import persistentlist.PersistentListBase;

public interface PersistentList<E> extends ReadOnlyList<E>, KMappedMarker {
    @NotNull
    PersistentList<E> addElement(E element);

    @NotNull
    PersistentList<E> addAt(int i, E element);

    @NotNull
    PersistentList<E> addAllElements(@NotNull Collection<? extends E> collection);

    @NotNull
    ListBuilder builder();

    @NotNull
    PersistentList<E> removeElement(E element);

    @NotNull
    PersistentList<E> removeAllElements(@NotNull Collection<? extends E> collection);

    @NotNull
    PersistentList<E> removeAt(int i);

    /**
     * Unlike the other operations it returns a raw PersistentList, so the element type is not
     * carried to callers.
     */
    @NotNull
    PersistentList mutate(@NotNull PersistentListBase.RemovalFilter filter);

    @NotNull
    PersistentList<E> setAt(int i, E element);
}
