/*
 * Writes a structure one element at a time, mirroring ElementDecoder. Most element methods take
 * the descriptor, then the element index, then the value. Primitives, strings and enums are
 * written directly, and other values go through a given serialization strategy.
 */
package app.serialization;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlinx.serialization.SerializationStrategy;

public interface ElementEncoder {

    void encodeLongElement(@NotNull SerialDescriptor serialDescriptor, int index, long v);

    void encodeBooleanElement(@NotNull SerialDescriptor serialDescriptor, int index, boolean b);

    /**
     * Takes a raw KSerializer together with a value that may be null.
     */
    void encodeNullableSerializableElement(@NotNull SerialDescriptor serialDescriptor, int index, @NotNull KSerializer kSerializer, @Nullable Object obj);

    void encodeDoubleElement(@NotNull SerialDescriptor inlineDescriptor, int index, double v);

    void endStructure(@NotNull SerialDescriptor serialDescriptor);

    void encodeCharElement(@NotNull SerialDescriptor inlineDescriptor, int index, char b);

    /**
     * Parameter order differs here: the index comes first, the descriptor last, and the string
     * sits between them.
     */
    void encodeEnumElement(int index, @NotNull String s, @NotNull SerialDescriptor serialDescriptor);

    <T> void encodeSerializableElement(@NotNull SerialDescriptor serialDescriptor, int index, @NotNull SerializationStrategy<? super T> serializer, T value);

    void encodeShortElement(@NotNull SerialDescriptor inlineDescriptor, int index, short v);

    /**
     * Returns an Encoder for the element instead of taking a value.
     */
    @NotNull
    Encoder encodeInlineElement(@NotNull SerialDescriptor inlineDescriptor, int index);

    /**
     * Takes only the descriptor, with no element index.
     */
    boolean shouldEncodeElementDefault(@NotNull SerialDescriptor serialDescriptor);

    /**
     * Also puts the descriptor last, after its two ints.
     */
    void encodeCollectionSize(int index, int value, @NotNull SerialDescriptor serialDescriptor);

    void encodeFloatElement(@NotNull SerialDescriptor serialDescriptor, int index, float f);

    void encodeByteElement(@NotNull SerialDescriptor inlineDescriptor, int index, byte b);
}
