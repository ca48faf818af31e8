package ora.lib.common.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import analytics.AnalyticsTracker;

import androidx.activity.result.ActivityResultLauncher;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.ExoPlayerImpl;
import androidx.media3.ui.PlayerView;

import checks.StateChecks;

import collect.FrozenList;

import contracts.ActivityForResultContract;

import io.bidmachine.media3.exoplayer.source.i_2;

import app.listeners.ActivityClickListener;
import listeners.ScreenClickListener;

import media.PlaybackItem;

import mvp.BaseView;

import phone.clean.master.battery.antivirus.ora.R;

import app.remoteconfig.RemoteConfig;

import subtitles.CueSet;

import base.activity.BaseFinishActivity;

public class UsbFlashDiskAdActivity extends BaseFinishActivity<BaseView> {

    public ExoPlayerImpl player;

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity is started.
     */
    public final ActivityResultLauncher<Intent> productLauncher = registerForActivityResult(
            new ActivityForResultContract(), new i_2(this, 9));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usb_flash_disk_ad);

        PlayerView playerView = findViewById(R.id.player_view);
        ExoPlayer.Builder builder = new ExoPlayer.Builder(this);
        StateChecks.checkState(!builder.t);
        builder.t = true;
        player = new ExoPlayerImpl(builder);
        playerView.setPlayer(player);

        findViewById(R.id.btn_confirm).setOnClickListener(new ActivityClickListener(this, 24));
        findViewById(R.id.rl_product_select).setOnClickListener(new ScreenClickListener(this, 18));

        ((TextView) findViewById(R.id.tv_default_price))
                .setText(RemoteConfig.getInstance().getString("UsbFlashDiskDefaultPrice", "$10.99"));
        ((TextView) findViewById(R.id.tv_default_product_type))
                .setText(RemoteConfig.getInstance().getString("UsbFlashDiskDefaultProduct", "Capacity: 64GB, Color: Silver"));

        // The page view is logged only on first creation, not when the activity is recreated from
        // saved state.
        if (savedInstanceState == null) {
            AnalyticsTracker.getInstance().trackEvent("PGV_USB_FlashDiskVideo", null);
        }
    }

    @Override
    public final void onDestroy() {
        // The player is released here and cleared, so nothing may touch it after onDestroy.
        player.B(false);
        player.v();
        player = null;
        super.onDestroy();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The media item is set and prepared on every start, so the video reloads each time the
        // page becomes visible.
        PlaybackItem mediaItem = PlaybackItem.fromUrl(RemoteConfig.getInstance().getString("UsbFlashDiskAdVideoUrl", "https://flashdisk.example/video/auto_usb.mp4"));
        player.h(mediaItem);
        player.prepare();
        player.B(true);
    }

    @Override
    public final void onStop() {
        // Stop playback and reset the player's current cues
        ExoPlayerImpl player = this.player;
        player.J();
        player.A.e(player.getPlayWhenReady(), 1);
        player.D(null);
        Object defaultCues = CueSet.DEFAULT;
        FrozenList emptyList = FrozenList.EMPTY;
        long position = player.g0.r;
        player.b0 = new CueSet(emptyList);
        super.onStop();
    }
}
