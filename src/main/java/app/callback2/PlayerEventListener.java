/*
 * Combines the player, source, audio and video listener interfaces and adds decoder, audio track,
 * frame, format and lifecycle callbacks. None of the added methods has a default, so every
 * implementation must provide all of them. register attaches an analytics target, onPlayerReady
 * supplies the player with its looper, and release ends the listener's use.
 */
package app.callback2;

import android.os.Looper;

import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.common.Player;
import app.dispatch3.AudioOutput;

import audio.AudioEventListener;

import collect.ImmutableSeq;

import source.MediaSourceApi;
import source.SourceEventListener;

import video.VideoEvents;

public interface PlayerEventListener
    extends Player.Listener,
        SourceEventListener,
        AudioEventListener,
            VideoEvents.Listener
{

  void onAudioDisabled(DecoderCounters stats);

  void notifySeekStarted();

  void register(AnalyticsTarget target);

  void onAudioCodecError(Exception e);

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
   * Supplies both the player and a looper, so an implementation can keep its own work on that
   * looper's thread.
   */
  void onPlayerReady(Player player, Looper looper);

  void onMediaLoaded(ImmutableSeq periods, MediaSourceApi.PeriodId periodId);

  void onVideoInputFormatChanged(androidx.media3.common.a_2 format, DecoderReuseEvaluation decoderReuseEvaluation);

  void onAudioEnabled(DecoderCounters stats);

  void onAudioInputFormatChanged(androidx.media3.common.a_2 format, DecoderReuseEvaluation decoderReuseEvaluation);

  void onVideoEnabled(DecoderCounters stats);

  void onVideoDisabled(DecoderCounters stats);

  void onAudioPositionAdvancing(long l);

  void onAudioSinkError(Exception e);

  void release();
}
