// Stand-in for a media player's message under a renamed name: a target, a type and a payload, marked processed once delivered.
package app.player;

public class MessageHolder {
    public interface Target {
        void handleMessage(int messageType, Object payload) throws MessageDeliveryException;
    }

    public final Target messageTarget;
    public final int messageType;
    public final Object payload;
    public boolean isProcessed;
    public boolean isDelivered;

    public MessageHolder(Target messageTarget, int messageType, Object payload) {
        this.messageTarget = messageTarget;
        this.messageType = messageType;
        this.payload = payload;
    }

    public synchronized void markAsProcessed(boolean delivered) {
        isDelivered |= delivered;
        isProcessed = true;
        notifyAll();
    }
}
