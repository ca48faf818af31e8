/*
 * Static wrappers for queuing job work, audio focus, MediaPlayer seeking, StrictMode, a seek bar
 * minimum, and a player focus setting. Each method forwards one call.
 */
package app.compat;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.StrictMode;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.unity3d.services.ads.video.VideoPlayerView;

public final class PlaybackHelper {

    public static void enqueueWork(JobScheduler jobScheduler, JobInfo jobInfo, JobWorkItem jobWorkItem) {
        // If a job with the same id is already pending, the item is added to that job's queue
        // rather than starting a new job.
        jobScheduler.enqueue(jobInfo, jobWorkItem);
    }

    public static void abandonFocusRequest(AudioManager audioManager, AudioFocusRequest audioFocusRequest) {
        // Must be the same request that was passed to requestAudioFocus, or nothing is released.
        audioManager.abandonAudioFocusRequest(audioFocusRequest);
    }

    public static void seekToMillis(MediaPlayer mediaPlayer, long position) {
        // Mode 0 is MediaPlayer.SEEK_PREVIOUS_SYNC, which lands on the sync frame at or before the
        // position.
        mediaPlayer.seekTo(position, 0);
    }

    public static void enableUnbufferedIoDetection(StrictMode.ThreadPolicy.Builder builder) {
        // StrictMode then flags I/O on this thread that goes through unbuffered streams.
        builder.detectUnbufferedIo();
    }

    public static void setMinProgress(AppCompatSeekBar appCompatSeekBar) {
        // The bar's lower bound becomes 50, so progress below that value is clamped.
        appCompatSeekBar.setMin(50);
    }

    public static void setPlayerAudioFocus(VideoPlayerView videoPlayerView) {
        videoPlayerView.setAudioFocusRequest(0);
    }
}
