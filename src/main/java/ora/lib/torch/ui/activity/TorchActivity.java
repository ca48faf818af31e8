/*
 * Full-screen flashlight switch. A fresh launch and every new intent each toggle the light through
 * FlashlightController, and destroying the screen toggles again only while the light is on. Each
 * toggle updates the button image, fades the light view in or out, vibrates when the light turns
 * on, and posts a FlashlightStateEvent that ToolbarService uses to redraw its toolbar. Closing the
 * screen first tries to show an interstitial ad.
 */
package ora.lib.torch.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Window;

import io.bidmachine.v0_2;

import app.analytics.Logger2;

import ora.lib.torch.ui.view.TorchView;

import phone.clean.master.battery.antivirus.ora.R;

import base.activity.BaseFinishActivity;
import mvp.BaseView;
import androidx.core.content.ContextCompat;
import app.utils.InterstitialUtil;
import torch.FlashlightController;
import flashlight.FlashlightStateEvent;
import org.greenrobot.eventbus.EventBus;

public class TorchActivity extends BaseFinishActivity<BaseView> {
    public static final Logger2 LOG = new Logger2("TorchActivity");
    public TorchView torchView;
    public FlashlightController flashlightController;
    public Vibrator vibrator;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_torch);

        Window window = this.getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.bg_torch));

        torchView = findViewById(R.id.torch_view);
        torchView.setListener(new v0_2(this, 29));

        flashlightController = new FlashlightController(this);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        // savedInstanceState is null only on a fresh start, so a recreated activity, for example
        // after rotation, does not toggle the light again.
        if (savedInstanceState == null) {
            this.updateFlashlight();
        }
    }


    @Override
    public final void finish() {
        // Both the shown and the failed callbacks call finishActivity, so the screen closes
        // whether or not the ad appears.
        InterstitialUtil.showInterstitialIfReady(this, "I_Torch", new InterstitialUtil.InterstitialCallback() {
            @Override
            public final void onShown() {
                TorchActivity.this.finishActivity();
            }

            @Override
            public final void onFailed(Activity activity) {
                TorchActivity.this.finishActivity();
            }
        });
    }

    @Override
    public final void onDestroy() {
        // updateFlashlight runs only while the controller reports the light on, and it also posts
        // the resulting state to subscribers.
        if (flashlightController.isAvailable() && flashlightController.isOn) {
            updateFlashlight();
        }
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Every new intent toggles the light again, so relaunching the open screen switches it the
        // other way.
        this.updateFlashlight();
    }

    /**
     * Reads isOn after toggle() and uses that value for both the UI and the posted event; without
     * a flashlight it only logs, and no event is posted.
     */
    public final void updateFlashlight() {
        if (flashlightController.isAvailable()) {
            flashlightController.toggle();
            boolean isOn = flashlightController.isOn;
            if (isOn) {
                vibrator.vibrate(200L);
                TorchView torchView = this.torchView;
                torchView.buttonView.setImageResource(R.drawable.img_vector_torch_button_on);
                torchView.lightView.animate().alpha(1.0F).start();
            } else {
                TorchView torchView = this.torchView;
                torchView.buttonView.setImageResource(R.drawable.img_vector_torch_button_off);
                torchView.lightView.animate().alpha(0.0F).start();
            }
            EventBus eventBus = EventBus.getDefault();
            FlashlightStateEvent event = new FlashlightStateEvent();
            event.isOn = isOn;
            eventBus.post(event);
        } else {
            LOG.debug("No flashlight");
        }
    }
}
