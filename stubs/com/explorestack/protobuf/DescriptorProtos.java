// Stand-in for the descriptor protos of the BidMachine SDK's bundled protobuf (not served here):
// no descriptor file is bundled, so the file lists no message types.
package com.explorestack.protobuf;

import java.util.Collections;
import java.util.List;

public final class DescriptorProtos {
    private static final FileDescriptor DESCRIPTOR = new FileDescriptor();

    private DescriptorProtos() {
    }

    public static FileDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    public static final class FileDescriptor {
        public List<Object> getMessageTypes() {
            // Always empty, while the real descriptor lists its message types.
            return Collections.emptyList();
        }
    }
}
