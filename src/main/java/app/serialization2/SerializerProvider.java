/*
 * Looks up a serializer for a given KClass; the result is declared nullable, so callers must
 * handle null.
 */
package app.serialization2;

import kotlin.reflect.KClass;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SerializerProvider<T> {
    @Nullable
    KSerializer<T> serializerFor(@NotNull KClass<Object> kClass);
}
