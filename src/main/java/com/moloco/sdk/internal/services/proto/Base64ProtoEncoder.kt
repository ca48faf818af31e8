/*
 * Serializes a proto message to bytes and Base64-encodes them with the caller's
 * android.util.Base64 flags.
 */
package com.moloco.sdk.internal.services.proto

import android.util.Base64
import com.moloco.sdk.ProtoMessage

internal class Base64ProtoEncoder : ProtoFieldReader {
    override fun readField(input: ProtoMessage, flags: Int): String {
        return Base64.encodeToString(input.toByteArray(), flags)
    }
}
