/*
 * Reads a structure one element at a time using kotlinx.serialization types. Each element method
 * takes the structure's descriptor and the element's index within it. It returns that element as a
 * primitive, a string, an inline Decoder, or a value built by a given deserializer.
 */
package app.serialization;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;

import serialization.SerializationModuleProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ElementDecoder {

    void close();

    void endStructure(@NotNull SerialDescriptor serialDescriptor);

    /**
     * Nullable counterpart of decodeSerializableElement, which takes a raw KSerializer and may
     * return null.
     */
    @Nullable
    Object decodeNullableElement(@NotNull SerialDescriptor serialDescriptor, int index, @NotNull KSerializer kSerializer, @Nullable Object previousValue);

    /**
     * Returns this project's SerializationModuleProvider, not a kotlinx module type.
     */
    @NotNull
    SerializationModuleProvider getSerializersModule();

    boolean decodeBooleanElement(@NotNull SerialDescriptor serialDescriptor, int index);

    /**
     * Takes only the descriptor and no element index.
     */
    int decodeCollectionSize(@NotNull SerialDescriptor serialDescriptor);

    float decodeFloatElement(@NotNull SerialDescriptor serialDescriptor, int index);

    double decodeDoubleElement(@NotNull SerialDescriptor inlineDescriptor, int index);

    long decodeLongElement(@NotNull SerialDescriptor serialDescriptor, int index);

    @NotNull
    String decodeStringElement(@NotNull SerialDescriptor serialDescriptor, int index);

    /**
     * Returns a Decoder for that element instead of a decoded value.
     */
    @NotNull
    Decoder decodeInlineElement(@NotNull SerialDescriptor inlineDescriptor, int index);

    char decodeCharElement(@NotNull SerialDescriptor inlineDescriptor, int index);

    byte decodeByteElement(@NotNull SerialDescriptor inlineDescriptor, int index);

    short decodeShortElement(@NotNull SerialDescriptor inlineDescriptor, int index);

    int decodeIntElement(@NotNull SerialDescriptor serialDescriptor, int index);

    <T> T decodeSerializableElement(@NotNull SerialDescriptor serialDescriptor, int index, @NotNull kotlinx.serialization.DeserializationStrategy<T> deserializer, @Nullable T previousValue);
}
