/*
 * Sold-out notice for the USB flash disk, with a close icon and a confirm button. It logs a
 * page-view event when first created and a close event every time it finishes.
 */
package ora.lib.common.ui.activity;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import analytics.AnalyticsTracker;

import app.listeners.ActivityClickListener;
import app.listeners.MainClickListener;

import mvp.BaseView;

import phone.clean.master.battery.antivirus.ora.R;

import base.activity.BaseFinishActivity;

public class UsbFlashDiskSoldOutActivity extends BaseFinishActivity<BaseView> {

    /**
     * On API 25 and below the override configuration is dropped; it is passed on only from API 26.
     */
    @Override
    public final void applyOverrideConfiguration(Configuration overrideConfiguration) {
        if (Build.VERSION.SDK_INT > 25) {
            super.applyOverrideConfiguration(overrideConfiguration);
        }
    }

    /**
     * Every call to finish logs the close event before the activity ends.
     */
    @Override
    public final void finish() {
        AnalyticsTracker.getInstance().trackEvent("OTH_USB_CloseFlashDiskSoldOutPage", null);
        super.finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usb_flash_disk_sold_out);
        findViewById(phone.clean.master.battery.antivirus.ora.R.id.iv_close).setOnClickListener(new MainClickListener(this, 21));
        findViewById(R.id.tv_confirm).setOnClickListener(new ActivityClickListener(this, 25));

        // The page view is logged only on first creation, not after recreation from saved state.
        if (savedInstanceState == null) {
            AnalyticsTracker.getInstance().trackEvent("PGV_USB_FlashDiskSoldOutPage", null);
        }
    }
}
