// Stand-in for a media player's internal message sender under a renamed name.
package app.player;

public class MessageDispatcher {
}
