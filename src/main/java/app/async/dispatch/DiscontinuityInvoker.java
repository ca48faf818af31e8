package app.async.dispatch;

import app.dispatch.PlayerApi;

public final class DiscontinuityInvoker implements androidx.media3.common.util.ListenerSet.Event {

  public final int reason;
  public final PlayerApi.PositionInfo oldPosition;
  public final PlayerApi.PositionInfo newPosition;

  public DiscontinuityInvoker(int reason, PlayerApi.PositionInfo oldPosition, PlayerApi.PositionInfo newPosition) {
    this.reason = reason;
    this.oldPosition = oldPosition;
    this.newPosition = newPosition;
  }

  @Override // androidx.media3.common.util.ListenerSet.Event
  public final void invoke(Object listener) {
    // Each listener gets the argument-free callback first, then the detailed one with the reason
    // and both positions, so it sees both for every discontinuity.
    PlayerApi.Listener playerListener = (PlayerApi.Listener) listener;
    playerListener.onPositionDiscontinuity();
    playerListener.onDiscontinuity(
        this.reason,
        this.oldPosition,
        this.newPosition);
  }
}
