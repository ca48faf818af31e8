package app.async.dispatch;

import androidx.media3.common.Player;

public final class EventInvoker implements androidx.media3.common.util.ListenerSet.Event {

  public final int eventType;
  public final PlaybackInfo source;

  public EventInvoker(PlaybackInfo playbackInfo, int eventType) {
    this.eventType = eventType;
    this.source = playbackInfo;
  }

  @Override // androidx.media3.common.util.ListenerSet.Event
  public final void invoke(Object listener) {
    PlaybackInfo playbackInfo = this.source;
    // Type 0 reports playback parameters. Any other value reports the loading state through the
    // older callback first, then through the one taking the flag.
    switch (this.eventType) {
      case 0:
        ((Player.Listener) listener).onPlaybackParametersChanged(playbackInfo.playbackParameters);
        return;
      default:
        Player.Listener playerListener = (Player.Listener) listener;
        boolean isLoading = playbackInfo.isLoading;
        playerListener.onLoadingChanged(isLoading);
        playerListener.onIsLoadingChanged(playbackInfo.isLoading);
        return;
    }
  }
}
