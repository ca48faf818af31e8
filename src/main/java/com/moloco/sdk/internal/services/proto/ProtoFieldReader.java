/*
 * Reads one field of a ProtoMessage, selected by an int, as non-null text.
 */
package com.moloco.sdk.internal.services.proto;

import com.moloco.sdk.ProtoMessage;

import org.jetbrains.annotations.NotNull;

public interface ProtoFieldReader {

    @NotNull
    String readField(@NotNull ProtoMessage message, int i);
}
