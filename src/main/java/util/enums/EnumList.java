package util.enums;

import java.util.List;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * A list of the constants of an enum type.
 *
 * @param <E> The type of elements within this list.
 */
public interface EnumList<E extends Enum<E>> extends List<E>, KMappedMarker
{
}
