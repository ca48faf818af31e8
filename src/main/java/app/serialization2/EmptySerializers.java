/*
 * Shares one zero-length KSerializer array, so empty arrays need not be allocated again.
 */
package app.serialization2;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class EmptySerializers{
    public static final @NotNull KSerializer<?>[] EMPTY_SERIALIZERS = new KSerializer[0];
}
