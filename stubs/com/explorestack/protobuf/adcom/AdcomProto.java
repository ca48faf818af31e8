// Stand-in for the AdCOM protobuf schema of the BidMachine SDK (the SDK is not served here): the
// file descriptor the app asks for, which holds no enum types because no schema is bundled.
package com.explorestack.protobuf.adcom;

import java.util.Collections;
import java.util.List;

public final class AdcomProto {
    private static final FileDescriptor DESCRIPTOR = new FileDescriptor();

    private AdcomProto() {
    }

    public static FileDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    public static final class FileDescriptor {
        public List<Object> getEnumTypes() {
            // Always empty, while the real AdCOM descriptor lists its enum types.
            return Collections.emptyList();
        }
    }
}
