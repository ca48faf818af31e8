/*
 * Full-screen player for one video path passed under "vpa:path". onCreate builds an ExoPlayer,
 * starts playback at once and keeps the controls in step with it. A player listener swaps the
 * play/pause icon and shows the replay button at the end. A task repeating every 300 ms on the
 * player view refreshes the time label and progress bar. Letting go of the seek bar seeks to its
 * value in milliseconds. onDestroy releases the player.
 */
package ora.lib.videocompress.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import app.interstitial.ClickDispatcher;
import base.activity.BaseFinishActivity;
import app.ui.click.ActionClickListener;
import app.mireria.callback.ClickHandler;
import app.mireria.callback.ActivityClickHandler;
import app.display.LayoutParamsHelper;
import mvp.BasePresenter;
import app.foreground.StringUtils;

import com.welvelix.common.ui.view.TitleBar;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import phone.clean.master.battery.antivirus.ora.R;

public class VideoPlayerActivity extends BaseFinishActivity<BasePresenter> {

    public static final int DEFAULT_VALUE = 0;

    public static final int DEFAULT_FLAG = 0;

    public ExoPlayer player;
    public TitleBar topBar;
    public View bottomBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);

        // The cutout mode attribute exists only from API 28, so the window attributes are changed
        // only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            LayoutParamsHelper.applyCutoutMode(params);
            getWindow().setAttributes(params);
        }

        Intent intent = getIntent();
        String videoPath = intent.getStringExtra("vpa:path");
        // A missing or empty path ends the screen before any player is built, which is why
        // onDestroy checks player for null.
        if (TextUtils.isEmpty(videoPath)) {
            finish();
            return;
        }

        topBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = topBar.getConfigure();
        configure.setBackClickListener(new ClickDispatcher(this, 26));
        // A black background at about half alpha (0x7F of 0xFF) keeps the white title readable
        // over the video.
        topBar.backgroundColor = Color.parseColor("#7F000000");
        topBar.titleColor = Color.WHITE;
        configure.apply();

        bottomBar = findViewById(R.id.v_bottom);
        AppCompatSeekBar progressSeekBar = findViewById(R.id.sb_progress);
        progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeking happens only on release, not at every drag step. The bar's units are
                // milliseconds because its max is set from getDuration.
                player.seekTo(seekBar.getProgress());
            }
        });
        ImageView playButton = findViewById(R.id.iv_play);
        playButton.setOnClickListener(new ActionClickListener(this, 19));
        ImageView replayButton = findViewById(R.id.iv_replay);
        replayButton.setOnClickListener(new ClickHandler(this, 28));
        TextView progressDurationText = findViewById(R.id.tv_progress_duration);

        // Create a player instance with the default load control and track selector.
        player = new ExoPlayer.Builder(this)
                .setLoadControl(new DefaultLoadControl())
                .setTrackSelector(new DefaultTrackSelector(this))
                .build();
        Uri videoUri = Uri.parse(videoPath);

        // The media item for the video; the player builds its default progressive source
        // (no DRM) from it.
        player.setMediaItem(MediaItem.fromUri(videoUri));
        player.addListener(new Player.Listener() {
            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                // The icon follows playWhenReady, that is, whether playback is requested, not
                // whether frames are actually moving.
                int playButtonRes = playWhenReady
                        ? R.drawable.ic_vector_video_pause
                        : R.drawable.ic_vector_video_play;
                playButton.setImageResource(playButtonRes);
                // Once playback is requested again, for example after a replay, the replay button
                // is hidden.
                if (playWhenReady) {
                    replayButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPlaybackStateChanged(int state) {
                // State 4 is Player.STATE_ENDED. Clearing playWhenReady turns the icon back to
                // play, and the replay button is shown.
                if (state == 4) {
                    player.setPlayWhenReady(false);
                    replayButton.setVisibility(View.VISIBLE);
                } else if (state == 3) {
                    int max = (int) player.getDuration();
                    progressSeekBar.setMax(max);
                }
            }
        });
        // prepare followed by setPlayWhenReady(true) starts playback as soon as the media is
        // ready.
        player.prepare();
        player.setPlayWhenReady(true);

        PlayerView playerView = findViewById(R.id.player_view);
        playerView.setPlayer(player);
        playerView.setOnClickListener(new ActivityClickHandler(this, 24));
        // Each run reposts itself, so the label and bar refresh every 300 ms.
        playerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Positions are converted from milliseconds to whole seconds before formatting;
                // for example, 65 000 ms passes 65.
                String progressDuration = String.format("%s/%s",
                        StringUtils.formatDuration(player.getCurrentPosition() / 1000L),
                        StringUtils.formatDuration(player.getDuration() / 1000L));
                progressDurationText.setText(progressDuration);
                // Uses the same millisecond units as the bar's max set in STATE_READY.
                int currentPosition = (int) player.getCurrentPosition();
                progressSeekBar.setProgress(currentPosition);
                playerView.postDelayed(this, 300L);
            }
        }, 300L);

        // Lets the layout extend under the status and navigation bars, with the stable-layout flag
        // keeping insets fixed as the bars show and hide.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public void onDestroy() {
        // player stays null when onCreate returned early for a missing path.
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }
}
