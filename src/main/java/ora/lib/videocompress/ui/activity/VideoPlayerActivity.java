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

import actions.ViewActionListener;
import ads.util.b_2;
import base.activity.BaseFinishActivity;
import clickactions.ActionClickListener;
import app.mireria.callback.ClickHandler;
import clickhandlers.TapHandler;
import compat.LayoutParamsHelper;
import app.dispatch.a0_2;
import app.dispatch.s_2;
import app.dispatch2.c0_2;
import mvp.BasePresenter;
import sh.x0_2;
import app.foreground.StringUtils;
import v4.e0_2;
import v4.f0_2;

import com.welvelix.common.ui.view.TitleBar;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import phone.clean.master.battery.antivirus.ora.R;

/**
 * Full-screen player for a single video path passed in "vpa:path". It has a seek bar, play and
 * replay buttons, and a position/duration label.
 */
public class VideoPlayerActivity extends BaseFinishActivity<BasePresenter> {

    public static final int DEFAULT_VALUE = 0;

    public androidx.media3.exoplayer.e_2 player;
    public TitleBar titleBar;
    public View bottomBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);

        // The cutout mode can only be applied on Android P and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            LayoutParamsHelper.applyCutoutMode(params);
            getWindow().setAttributes(params);
        }

        Intent intent = getIntent();
        String videoPath = intent.getStringExtra("vpa:path");
        // With no path there is nothing to play, so the screen closes before the player is built.
        if (TextUtils.isEmpty(videoPath)) {
            finish();
            return;
        }

        titleBar = findViewById(com.ironsource.sdk.mediation.R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setBackClickListener(new ViewActionListener(this, 26));
        // Semi-transparent black title bar so the video stays visible under it.
        titleBar.backgroundColor = Color.parseColor("#7F000000");
        titleBar.titleColor = Color.WHITE;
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
                // Seeks only when the user releases the thumb, not on every progress change. Seek
                // bar units are milliseconds, because the maximum is set from the player duration.
                player.f(seekBar.getProgress(), 5);
            }
        });
        ImageView playButton = findViewById(R.id.iv_play);
        playButton.setOnClickListener(new ActionClickListener(this, 19));
        ImageView replayButton = findViewById(R.id.iv_replay);
        replayButton.setOnClickListener(new ClickHandler(this, 28));
        TextView progressDurationText = findViewById(R.id.tv_progress_duration);

        // Create a player instance.
        ExoPlayer.Builder builder = new ExoPlayer.Builder(this);
        o4.f_2 loadControl = new o4.f_2();
        // Each builder setter first checks that build has not been called yet. The flag is set
        // last, just before the player is constructed.
        b_2.K(!builder.t);
        builder.f = new o4.i_2(loadControl, 0);
        y4.i_2 trackSelector = new y4.i_2(this);
        b_2.K(!builder.t);
        builder.e = new o4.l(trackSelector, 0);
        b_2.K(!builder.t);
        builder.t = true;
        player = new androidx.media3.exoplayer.e_2(builder);
        Uri videoUri = Uri.parse(videoPath);

        // Build the media source for the video.
        m4.m_2.b_2 dataSourceFactory = new m4.m_2.b_2();
        c5.j_2 extractorsFactory = new c5.j_2();
        f0_2 extractorFactory = new f0_2(extractorsFactory, 0);
        Object drmLock = new Object();
        z4.i_2 loadErrorPolicy = new z4.i_2();
        s_2.a_2.a_3 clippingBuilder = new s_2.a_2.a_3();
        s_2.c.a_2 drmBuilder = new s_2.c.a_2();
        List streamKeys = Collections.emptyList();
        x0_2 subtitles = x0_2.e;
        s_2.d_2.a_2 liveBuilder = new s_2.d_2.a_2();
        s_2.f_2 requestMetadata = s_2.f_2.a;
        UUID drmUuid = drmBuilder.a;
        // A DRM license setting without a DRM UUID is rejected.
        b_2.K(drmBuilder.b == null || drmUuid != null);
        s_2.e_2 localConfig;
        if (videoUri != null) {
            localConfig = new s_2.e_2(videoUri, null, drmUuid != null ? new s_2.c(drmBuilder) : null, streamKeys, null,
                    subtitles, null, -9223372036854775807L);
        } else {
            localConfig = null;
        }
        s_2 mediaItem = new s_2("", new s_2.b_2(clippingBuilder), localConfig, new s_2.d_2(liveBuilder),
                androidx.media3.common.b_2.G, requestMetadata);
        s_2.c drmConfig = mediaItem.b_4.c;
        r4.g_2 drmSessionManager;
        // A DRM session manager is built only when the item has a DRM config and the platform
        // level is 18 or higher. Otherwise the no-DRM manager is used.
        if (drmConfig != null && c0_2.a >= 18) {
            synchronized (drmLock) {
                r4.b_2 manager;
                if (!c0_2.a(drmConfig, null)) {
                    manager = r4.c.b(drmConfig);
                } else {
                    manager = null;
                }
                drmSessionManager = manager;
            }
        } else {
            drmSessionManager = r4.g_2.a;
        }
        e0_2 mediaSource = new e0_2(mediaItem, dataSourceFactory, extractorFactory, drmSessionManager, loadErrorPolicy,
                1048576);
        player.y(mediaSource);
        player.l.a(new a0_2.c() {
            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                int playButtonRes = playWhenReady
                        ? R.drawable.ic_vector_video_pause
                        : R.drawable.ic_vector_video_play;
                playButton.setImageResource(playButtonRes);
                if (playWhenReady) {
                    replayButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPlaybackStateChanged(int state) {
                // State 4 is playback ended. Play-when-ready is switched off so the play button
                // shows play again, and replay is offered.
                if (state == 4) {
                    player.B(false);
                    replayButton.setVisibility(View.VISIBLE);
                } else if (state == 3) {
                    int max = (int) player.p();
                    progressSeekBar.setMax(max);
                }
            }
        });
        player.prepare();
        player.B(true);

        PlayerView playerView = findViewById(R.id.player_view);
        playerView.setPlayer(player);
        playerView.setOnClickListener(new TapHandler(this, 24));
        // Updates the label and seek bar every 300 ms. The runnable posts itself again, so it
        // keeps running for as long as the view exists.
        playerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                String progressDuration = String.format("%s/%s",
                        StringUtils.formatDuration(player.getCurrentPosition() / 1000L),
                        StringUtils.formatDuration(player.p() / 1000L));
                progressDurationText.setText(progressDuration);
                int currentPosition = (int) player.getCurrentPosition();
                progressSeekBar.setProgress(currentPosition);
                playerView.postDelayed(this, 300L);
            }
        }, 300L);

        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public void onDestroy() {
        // The player is null when onCreate finished early with no path, so release is guarded.
        if (player != null) {
            player.v();
        }
        super.onDestroy();
    }
}
