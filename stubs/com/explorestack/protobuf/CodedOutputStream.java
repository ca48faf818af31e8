// Stand-in for the size arithmetic of the BidMachine SDK's bundled protobuf writer (not served
// here): how many bytes a field takes in the protobuf wire format. Nothing is written.
package com.explorestack.protobuf;

import java.nio.charset.StandardCharsets;

public final class CodedOutputStream {
    private CodedOutputStream() {
    }

    /** A length-delimited message field: tag, length, then the message itself. */
    public static int computeMessageSize(int fieldNumber, MapEntry<?, ?> message) {
        int size = message.getSerializedSize();
        return computeTagSize(fieldNumber) + computeUInt64SizeNoTag(size) + size;
    }

    public static int computeTagSize(int fieldNumber) {
        return computeUInt64SizeNoTag((long) fieldNumber << 3);
    }

    /** Bytes of an unsigned varint: seven bits per byte. */
    public static int computeUInt64SizeNoTag(long value) {
        int size = 1;
        while ((value & ~0x7FL) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }

    /** One field of a map entry; an unset (null) field is not written. */
    static int computeFieldSize(int fieldNumber, Object value) {
        if (value == null) {
            return 0;
        }
        int tag = computeTagSize(fieldNumber);
        if (value instanceof String) {
            int length = ((String) value).getBytes(StandardCharsets.UTF_8).length;
            return tag + computeUInt64SizeNoTag(length) + length;
        }
        if (value instanceof byte[]) {
            int length = ((byte[]) value).length;
            return tag + computeUInt64SizeNoTag(length) + length;
        }
        if (value instanceof Integer) {
            // A negative int32 is written sign-extended, as ten bytes.
            return tag + computeUInt64SizeNoTag(((Integer) value).longValue());
        }
        if (value instanceof Long) {
            return tag + computeUInt64SizeNoTag((Long) value);
        }
        if (value instanceof Boolean) {
            return tag + 1;
        }
        if (value instanceof Float) {
            return tag + 4;
        }
        if (value instanceof Double) {
            return tag + 8;
        }
        if (value instanceof MapEntry) {
            return computeMessageSize(fieldNumber, (MapEntry<?, ?>) value);
        }
        throw new IllegalArgumentException("Unsupported field type: " + value.getClass().getName());
    }
}
