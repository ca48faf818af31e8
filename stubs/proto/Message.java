// Stand-in for a protobuf message as the bundled Firebase code sends it (protobuf is not served here).
package proto;

public interface Message {
    byte[] toByteArray();
}
