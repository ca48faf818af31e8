// Stand-in for a media player's playback exception under a renamed name.
package app.player;

public class MessageDeliveryException extends Exception {
    public MessageDeliveryException(String message) {
        super(message);
    }
}
