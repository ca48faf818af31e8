package player;

/**
 * Receives the events of a player that a listener group hands on.
 */
public interface PlayerListener {
}
