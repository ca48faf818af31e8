/*
 * Builds a serial descriptor for an inline primitive by delegating to kotlinx.serialization's
 * InlinePrimitiveDescriptor with the given serial name and serializer.
 */
package app.serialization2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.InlineClassDescriptorKt;

import org.jetbrains.annotations.NotNull;

public final class SerializerWrappers {
    public static final @NotNull SerialDescriptor wrap(@NotNull String serialName, @NotNull KSerializer serializer) {
        return InlineClassDescriptorKt.InlinePrimitiveDescriptor(serialName, serializer);
    }
}
