/*
 * Plays a video creative. load() picks a player name, creates the player through
 * UiUtils.onUiThread, and asks the repository for the media. When the media Uri arrives, the
 * player gets it as its source and is prepared. The player's callbacks go through
 * VideoPlayerListener to the optional measurer, the event tracker and the element listener.
 * Lifecycle calls (show, hide, pause, resume, skip, destroy) are posted the same way and act on
 * whatever player exists when they run. The field player is the shared state: it is null until
 * creation succeeds and null again after release.
 */
package io.bidmachine.rendering.internal.adform.video;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.AnyThread;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import io.bidmachine.rendering.internal.ErrorLogger;
import io.bidmachine.rendering.internal.PlaybackControl;
import io.bidmachine.rendering.internal.PlayerControl;
import io.bidmachine.rendering.internal.adform.AdElement;
import io.bidmachine.rendering.internal.adform.AdElementListener;
import io.bidmachine.rendering.internal.adform.video.player.VideoPlayer;
import io.bidmachine.rendering.internal.adform.video.player.VideoPlayerCallback;
import io.bidmachine.rendering.internal.adform.video.player.VideoPlayerFactory;
import io.bidmachine.rendering.internal.event.EventTracker;
import io.bidmachine.rendering.internal.repository.ContentRepository;
import io.bidmachine.rendering.internal.repository.RepositoryCallback;
import io.bidmachine.rendering.measurer.Measurer;
import io.bidmachine.rendering.measurer.VideoMeasurer;
import io.bidmachine.rendering.model.AdElementParams;
import io.bidmachine.rendering.model.Error;
import io.bidmachine.rendering.model.MediaSource;
import io.bidmachine.rendering.utils.UiUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class VideoAdElement extends AdElement {

    /**
     * Null before loadPlayer assigns it, after a failed creation and after releasePlayer. Every
     * helper copies it to a local and checks for null, so calls made while it is null do nothing.
     */
    VideoPlayer player;
    /**
     * Optional. Every use is guarded by a null check, so elements without a measurer skip all
     * measurement calls.
     */
    private final VideoMeasurer measurer;

    public VideoAdElement(@NonNull Context context, @NonNull ContentRepository repository, @NonNull AdElementParams params, @NonNull AdElementListener listener, @NonNull EventTracker eventTracker, @Nullable VideoMeasurer measurer) {
        super(context, repository, params, listener, eventTracker);
        this.measurer = measurer;
    }

    /**
     * Unlike reportError, this goes to onAdLoadError; the player's load errors take this path.
     */
    private void reportLoadError(Error error) {
        Measurer measurerLocal = measurer;
        if (measurerLocal != null) {
            measurerLocal.onError(error);
        }
        getListener().onAdLoadError(this, error);
    }

    /**
     * Used for an empty source, failures in player creation or preparation, repository errors and
     * playback errors; all of them reach onAdError rather than onAdLoadError.
     */
    private void reportError(Error error) {
        Measurer measurerLocal = measurer;
        if (measurerLocal != null) {
            measurerLocal.onError(error);
        }
        getListener().onAdError(this, error);
    }

    @AnyThread
    private void loadPlayer(@NonNull String playerName) {
        // Any throwable from the factory, listener wiring or measurer registration is logged and
        // reported as an ad error. The listener's onAdReady is called only from the player's
        // onReady, so a failed creation never reports the element ready.
        try {
            player = VideoPlayerFactory.create(getContext(), playerName);
            player.setListener(new VideoPlayerListener());
            Measurer measurerLocal = measurer;
            if (measurerLocal != null) {
                measurerLocal.onViewCreated(player.getView());
            }
        } catch (Throwable e) {
            ErrorLogger.log(e);
            reportError(Error.create(e));
        }
    }

    private void releasePlayer() {
        VideoPlayer playerLocal = player;
        if (playerLocal != null) {
            playerLocal.release();
            // Clearing the field after release turns later show, hide, signal and skip calls into
            // no-ops and makes getView return null.
            player = null;
        }
    }

    private void stopPlayer() {
        PlayerControl playerControlLocal = player;
        if (playerControlLocal != null) {
            playerControlLocal.stop();
        }
    }

    private void startPlayer() {
        VideoPlayer playerLocal = player;
        if (playerLocal != null) {
            playerLocal.play();
        }
    }

    private void pausePlayer() {
        VideoPlayer playerLocal = player;
        if (playerLocal != null) {
            playerLocal.pause();
        }
    }

    private void notifyViewAdded(@Nullable ViewGroup parent) {
        Measurer measurerLocal = measurer;
        if (measurerLocal != null) {
            VideoPlayer playerLocal = player;
            if (playerLocal != null) {
                View playerView = playerLocal.getView();
                measurerLocal.onViewAddedToContainer(playerView, parent);
            }
        }
    }

    /**
     * Package-private so that ViewStateRunnable (action 0) can call it; both resume and signalPlay
     * end up here.
     */
    void signalPlayer() {
        PlaybackControl playerControl = player;
        if (null != playerControl) {
            playerControl.signal();
        }
    }

    private void finishPlayer() {
        PlayerControl playerControl = player;
        if (null != playerControl) {
            playerControl.finish();
        }
    }


    @Override
    public void addView(@Nullable ViewGroup parent) {
        // The measurer is told about the container only if both measurer and player exist when the
        // posted task runs.
        UiUtils.onUiThread(() -> notifyViewAdded(parent));
    }

    @Override
    public void pause() {
        UiUtils.onUiThread(this::pausePlayer);
    }

    @Override
    public void resume() {
        // Resume does not call play directly; it goes through signalPlay and the player's signal.
        signalPlay();
    }

    @Override
    public void destroy() {
        Measurer measurerLocal = measurer;
        if (measurerLocal != null) {
            // With a measurer, releasing the player is handed to measurer.destroy as a
            // ViewActionRunnable with action 0, which calls destroyContent. Without a measurer,
            // the player is released at once.
            measurerLocal.destroy(new ViewActionRunnable(this, 0));
        } else {
            destroyContent();
        }
    }

    public void destroyContent() {
        UiUtils.onUiThread(() -> {
            releasePlayer();
        });
    }

    @Override
    public void onClick() {
        super.onClick();
        Measurer measurerLocal = measurer;
        if (measurerLocal != null) {
            measurerLocal.onClicked();
        }
    }

    @Override
    public void load() {
        // An empty source is reported as an ad error, and no player is created or requested.
        String source = getParams().getSource();
        if (TextUtils.isEmpty(source)) {
            reportError(new Error("Source is null or empty"));
            return;
        }

        MediaSource mediaSource = MediaSource.fromUrl(source);

        String playerName;
        // For example, a URL that MediaSource.fromUrl classes as STREAM always gets "exo". Any
        // other delivery type uses whatever the "player" custom param returns, which is passed to
        // the factory unchanged.
        if (mediaSource.getDeliveryType() == MediaSource.DeliveryType.STREAM) {
            // Streaming content is always played by the exo player
            playerName = "exo";
        } else {
            playerName = getParams().getCustomParam("player");
        }
        // The player-creation task is posted before the media request is made. If creation fails,
        // loadSource later finds player null and drops the Uri.
        UiUtils.onUiThread(() -> loadPlayer(playerName));
        getRepository().loadMedia(getContext(), mediaSource, new MediaSourceCallback());
    }

    @Override
    public void show() {
        UiUtils.onUiThread(this::startPlayer);
    }

    @Override
    public void hide() {
        UiUtils.onUiThread(this::stopPlayer);
    }

    @Override
    public void signalPlay() {
        UiUtils.onUiThread(new ViewStateRunnable(this, 0));
    }

    @Override
    public void skip() {
        UiUtils.onUiThread(this::finishPlayer);
    }

    @Override
    public View getView() {
        // Returns null until a player exists and after it is released, so callers must handle a
        // null view.
        VideoPlayer playerLocal = player;
        return playerLocal != null
                ? playerLocal.getView()
                : null;
    }

    @VisibleForTesting
    @MainThread
    public final class MediaSourceCallback implements RepositoryCallback {

        @Override
        public void onSuccess(Object data) {
            // The cast relies on loadMedia delivering a Uri to this callback.
            onSourceReady((Uri) data);
        }

        public void onSourceReady(@NonNull Uri uri) {
            // Posting to the UI thread means the player is only touched there, whichever thread
            // the repository uses to deliver the result.
            UiUtils.onUiThread(() -> loadSource(uri));
        }

        @MainThread
        private void loadSource(@NonNull Uri uri) {
            try {
                VideoPlayer playerLocal = player;
                // A missing player (failed creation or already released) means the source is
                // silently ignored. Exceptions from setSource or prepare become ad errors.
                if (playerLocal != null) {
                    playerLocal.setSource(uri);
                    player.prepare();
                }
            } catch (Throwable e) {
                ErrorLogger.log(e);
                reportError(Error.create(e));
            }
        }

        @Override
        public void onError(@NonNull Error error) {
            reportError(error);
        }
    }

    @VisibleForTesting
    public final class VideoPlayerListener implements VideoPlayerCallback {

        /**
         * One flag per listener, and loadPlayer makes a new listener for each player, so the
         * once-only completion rule holds per player.
         */
        private final AtomicBoolean completed = new AtomicBoolean(false);

        @Override
        public void onReady(@NonNull VideoPlayer player) {
            if (measurer != null) {
                measurer.onViewReady(player.getView());
            }
            // Readiness comes only from the player's onReady, not from load(), so the element is
            // ready only after the player itself reports ready.
            getListener().onAdReady(VideoAdElement.this);
        }

        /**
         * Not a player callback; it is called from onResumed, so each resume reports the element
         * as shown again.
         */
        public void onShown() {
            if (measurer != null) {
                measurer.onShown();
            }
            getListener().onAdShown(VideoAdElement.this);
        }

        @Override
        public void onError(@NonNull VideoPlayer player, @NonNull Error error) {
            // After reporting, the error is treated as completion. For example, an error and then
            // a real completion track completion only once, at the error, because the flag is
            // already set.
            reportError(error);
            onCompleted(player);
        }

        @Override
        public void onProgress(@NonNull VideoPlayer player, long progressMillis) {
            // The tracker gets the total duration together with the current position so it can
            // work out progress.
            getEventTracker().trackProgress(player.getDuration(), progressMillis);
        }

        @Override
        public void onVolumeChanged(@NonNull VideoPlayer player, float currentVolume) {
            if (measurer != null) {
                measurer.onMediaVolumeChanged(currentVolume);
            }
        }

        @Override
        public void onMuteChanged(@NonNull VideoPlayer player, boolean isMuted) {
            EventTracker eventTracker = getEventTracker();
            if (isMuted) {
                eventTracker.trackMuted();
            } else {
                eventTracker.trackUnmuted();
            }
        }

        @Override
        public void onLoadError(@Nullable VideoPlayer player, @NonNull Error error) {
            // The player may be null here. This path goes to onAdLoadError, unlike onError.
            reportLoadError(error);
        }

        @Override
        public void onResumed(@NonNull VideoPlayer player) {
            onShown();
            if (measurer != null) {
                measurer.onMediaResumed();
            }
            getEventTracker().trackResumed();
        }

        @Override
        public void onPaused(@NonNull VideoPlayer player) {
            if (measurer != null) {
                measurer.onMediaPaused();
            }
            getEventTracker().trackPaused();
        }

        @Override
        public void onSkipped(@NonNull VideoPlayer player) {
            if (measurer != null) {
                measurer.onMediaSkipped();
            }
            getEventTracker().trackSkipped();
        }

        @Override
        public void onStarted(@NonNull VideoPlayer player) {
            if (measurer != null) {
                // The measurer is given the duration and volume when playback starts.
                measurer.onMediaStarted(player.getDuration(), player.getVolume());
            }
            getEventTracker().trackStarted();
        }

        @Override
        public void onFirstQuartile(@NonNull VideoPlayer player) {
            if (measurer != null) {
                measurer.onMediaFirstQuartile();
            }
            getEventTracker().trackFirstQuartile();
        }

        @Override
        public void onMidpoint(@NonNull VideoPlayer player) {
            if (measurer != null) {
                measurer.onMediaMidpoint();
            }
            getEventTracker().trackMidpoint();
        }

        @Override
        public void onThirdQuartile(@NonNull VideoPlayer player) {
            if (measurer != null) {
                measurer.onMediaThirdQuartile();
            }
            getEventTracker().trackThirdQuartile();
        }

        @Override
        public void onCompleted(@NonNull VideoPlayer player) {
            // Completion is reported only once
            if (!completed.compareAndSet(false, true)) {
                return;
            }
            if (measurer != null) {
                measurer.onMediaCompleted();
            }
            getEventTracker().trackCompleted();
        }
    }
}
