// Stand-in for a library's message handler under a renamed name: a message carries two values.
package messaging;

public interface MessageHandler {
    void handleMessage(Object first, Object second);

    class Message {
        public final Object first;
        public final Object second;

        public Message(Object first, Object second) {
            this.first = first;
            this.second = second;
        }
    }
}
