/*
 * Creates a player's renderers from a Handler and one listener each for video, audio, text and
 * metadata output.
 */
package app.async.dispatch;

import android.os.Handler;

public interface RendererFactory {

  androidx.media3.exoplayer.Renderer[] createRenderers(
      Handler eventHandler,
      androidx.media3.exoplayer.video.VideoRendererEventListener videoMetricsListener,
      androidx.media3.exoplayer.audio.AudioRendererEventListener audioMetricsListener,
      androidx.media3.exoplayer.text.TextOutput adaptiveMetricsListener,
      androidx.media3.exoplayer.metadata.MetadataOutput metadataMetricsListener);
}
