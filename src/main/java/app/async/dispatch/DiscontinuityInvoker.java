package app.async.dispatch;

import androidx.media3.common.Player;

public final class DiscontinuityInvoker implements androidx.media3.common.util.ListenerSet.Event {

  public final int reason;
  public final Player.PositionInfo oldPosition;
  public final Player.PositionInfo newPosition;

  public DiscontinuityInvoker(int reason, Player.PositionInfo oldPosition, Player.PositionInfo newPosition) {
    this.reason = reason;
    this.oldPosition = oldPosition;
    this.newPosition = newPosition;
  }

  @Override // androidx.media3.common.util.ListenerSet.Event
  public final void invoke(Object listener) {
    // Each listener gets the reason-only callback first, then the detailed one with the reason
    // and both positions, so it sees both for every discontinuity.
    Player.Listener playerListener = (Player.Listener) listener;
    playerListener.onPositionDiscontinuity(this.reason);
    playerListener.onPositionDiscontinuity(
        this.oldPosition,
        this.newPosition,
        this.reason);
  }
}
