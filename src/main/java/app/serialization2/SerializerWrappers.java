package app.serialization2;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SerializerWrappers {
    /**
     * Pairs the serial name with the serializer wrapped in an adapter.
     */
    public static final @NotNull SerializerWrapper wrap(@NotNull String serialName, @NotNull KSerializer serializer) {
        return new SerializerWrapper(serialName, new SerializerAdapter(serializer));
    }
}
