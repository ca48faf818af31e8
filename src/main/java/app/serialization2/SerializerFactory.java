/*
 * Builds an object from a KClass and an untyped argument list; the result is declared non-null.
 */
package app.serialization2;

import java.util.ArrayList;

import kotlin.reflect.KClass;

import org.jetbrains.annotations.NotNull;

public interface SerializerFactory<T> {
    @NotNull
    Object create(
            @NotNull KClass kClass,
            @NotNull ArrayList arrayList
    );
}
