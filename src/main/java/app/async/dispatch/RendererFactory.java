package app.async.dispatch;

import android.os.Handler;

public interface RendererFactory {

  /**
   * Builds the renderers for the given handler, with one metrics listener for each kind named by
   * the parameters.
   */
  androidx.media3.exoplayer.Renderer[] createRenderers(
      Handler eventHandler,
      androidx.media3.exoplayer.e_2.b_2 videoMetricsListener,
      androidx.media3.exoplayer.e_2.b_2 audioMetricsListener,
      androidx.media3.exoplayer.e_2.b_2 adaptiveMetricsListener,
      androidx.media3.exoplayer.e_2.b_2 metadataMetricsListener);
}
