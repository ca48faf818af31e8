/*
 * Plays a promotional video for a USB flash disk and shows the default price and product text from
 * remote config. The ExoPlayer built in onCreate is shared by the lifecycle methods. onStart loads
 * and plays the video URL, onStop stops it, and onDestroy releases it, so the player lives as long
 * as the activity. productLauncher is registered as a field, so it exists before the activity
 * starts.
 */
package ora.lib.common.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import analytics.AnalyticsTracker;

import androidx.activity.result.ActivityResultLauncher;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.common.MediaItem;
import androidx.media3.ui.PlayerView;

import androidx.activity.result.contract.ActivityResultContracts;

import io.bidmachine.media3.exoplayer.source.i_2;

import app.listeners.ActivityClickListener;
import app.listeners.ClickListenerD;

import mvp.BaseView;

import phone.clean.master.battery.antivirus.ora.R;

import app.remoteconfig.RemoteConfig;

import base.activity.BaseFinishActivity;

public class UsbFlashDiskAdActivity extends BaseFinishActivity<BaseView> {

    /**
     * Created in onCreate and set to null in onDestroy, so it is only usable between those two
     * calls.
     */
    public ExoPlayer player;

    /**
     * registerForActivityResult must be called before the activity is started, and a field
     * initializer guarantees that.
     */
    public final ActivityResultLauncher<Intent> productLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new i_2(this, 9));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usb_flash_disk_ad);

        PlayerView playerView = findViewById(R.id.player_view);
        ExoPlayer.Builder builder = new ExoPlayer.Builder(this);
        player = builder.build();
        playerView.setPlayer(player);

        findViewById(R.id.btn_confirm).setOnClickListener(new ActivityClickListener(this, 24));
        findViewById(R.id.rl_product_select).setOnClickListener(new ClickListenerD(this, 18));

        ((TextView) findViewById(R.id.tv_default_price))
                .setText(RemoteConfig.getInstance().getString("UsbFlashDiskDefaultPrice", "$10.99"));
        ((TextView) findViewById(R.id.tv_default_product_type))
                .setText(RemoteConfig.getInstance().getString("UsbFlashDiskDefaultProduct", "Capacity: 64GB, Color: Silver"));

        // The page view is logged only on first creation, not when the activity is rebuilt from
        // saved state.
        if (savedInstanceState == null) {
            AnalyticsTracker.getInstance().trackEvent("PGV_USB_FlashDiskVideo", null);
        }
    }

    /**
     * Playback is turned off before release, and the field is cleared so the released player is
     * not reused.
     */
    @Override
    public final void onDestroy() {
        player.setPlayWhenReady(false);
        player.release();
        player = null;
        super.onDestroy();
    }

    /**
     * The URL is re-read from remote config and the media item is set again on every start.
     * Setting a media item resets the position, so returning to the page plays the video from the
     * beginning.
     */
    @Override
    public final void onStart() {
        super.onStart();
        MediaItem mediaItem = MediaItem.fromUri(RemoteConfig.getInstance().getString("UsbFlashDiskAdVideoUrl", "https://flashdisk.example/video/auto_usb.mp4"));
        player.setMediaItem(mediaItem);
        player.prepare();
        player.setPlayWhenReady(true);
    }

    @Override
    public final void onStop() {
        // Stop playback; stopping also clears the player's current cues
        player.stop();
        super.onStop();
    }
}
