package app.callback2;

import android.os.Looper;

import app.async.dispatch.DecoderReuseInfo;
import app.async.dispatch.DecoderStats;
import app.dispatch.PlayerApi;
import app.dispatch3.AudioOutput;

import audio.AudioEventListener;

import collect.ImmutableSeq;

import source.MediaSourceApi;
import source.SourceEventListener;

import video.VideoEvents;

/**
 * One listener for player, source, audio and video events, plus lifecycle hooks for registration
 * and release.
 */
public interface PlayerEventListener
    extends PlayerApi.Listener,
        SourceEventListener,
        AudioEventListener,
            VideoEvents.Listener
{

  void onAudioDisabled(DecoderStats stats);

  void notifySeekStarted();

  void register(AnalyticsTarget target);

  void onAudioCodecError(Exception e);

  /**
   * The two longs follow the decoder name, as they do in onVideoDecoderInitialized.
   */
  void onAudioDecoderInitialized(String s, long l, long l2);

  void onAudioDecoderReleased(String s);

  void onAudioTrackInitialized(AudioOutput.TrackConfig config);

  void onAudioTrackReleased(AudioOutput.TrackConfig config);

  void onAudioUnderrun(int i, long l, long l2);

  void onDroppedFrames(int i, long l);

  void onRenderedFirstFrame(Object o, long l);

  void onVideoCodecError(Exception e);

  void onVideoDecoderInitialized(String s, long l, long l2);

  void onVideoDecoderReleased(String s);

  void onVideoFrameProcessingOffset(long l, int i);

  /**
   * Called with the player and the looper its events are delivered on.
   */
  void onPlayerReady(PlayerApi player, Looper looper);

  void onMediaLoaded(ImmutableSeq periods, MediaSourceApi.PeriodId periodId);

  void onVideoInputFormatChanged(androidx.media3.common.a_2 format, DecoderReuseInfo decoderReuseEvaluation);

  void onAudioEnabled(DecoderStats stats);

  void onAudioInputFormatChanged(androidx.media3.common.a_2 format, DecoderReuseInfo decoderReuseEvaluation);

  void onVideoEnabled(DecoderStats stats);

  void onVideoDisabled(DecoderStats stats);

  void onAudioPositionAdvancing(long l);

  void onAudioSinkError(Exception e);

  void release();
}
