/*
 * Wraps one KSerializer, which may be null, in a final field that only the constructor sets.
 */
package app.serialization2;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.Nullable;

public final class SerializerHolder<T> {
    public final @Nullable KSerializer<T> serializer;

    public SerializerHolder(@Nullable KSerializer<T> serializer) {
        this.serializer = serializer;
    }
}
