/*
 * Hosts a non-cancelable dialog suggesting a USB flash disk, shown through showCustomDialog and
 * built from a custom layout with an enable button and a close icon. resultLauncher is registered
 * as a field, so it is ready before the activity starts.
 */
package ora.lib.common.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import analytics.AnalyticsTracker;

import androidx.activity.result.ActivityResultLauncher;

import com.applovin.impl.q8_2;
import com.ironsource.tw_2;

import androidx.activity.result.contract.ActivityResultContracts;

import activitybase.GuideBaseActivity;

import app.listeners.ActionClickListener;

import mvp.BaseView;

import phone.clean.master.battery.antivirus.ora.R;

public class UsbFlashDiskDialogActivity extends GuideBaseActivity<BaseView> {

    /**
     * registerForActivityResult must run before the activity starts, which this field initializer
     * ensures.
     */
    public final ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new tw_2(this, 23));

    public static class UsbFlashDiskSuggestDialog extends com.welvelix.common.ui.dialog.c.c_2<UsbFlashDiskDialogActivity> {
        /**
         * Both click handlers are separate listener objects that receive this fragment. The dialog
         * uses the inflated layout instead of a title and message.
         */
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            View dialogView = View.inflate(getContext(), R.layout.dialog_suggest_usb_flash_disk_ad, null);
            dialogView.findViewById(R.id.btn_enable).setOnClickListener(new ActionClickListener(this, 23));

            dialogView.findViewById(phone.clean.master.battery.antivirus.ora.R.id.iv_close).setOnClickListener(new q8_2(this, 24));

            com.welvelix.common.ui.dialog.c.a_2 builder = new com.welvelix.common.ui.dialog.c.a_2(getContext());
            builder.x = dialogView;
            return builder.a();
        }

        /**
         * The event is logged on every start of the dialog, so it counts again when the user comes
         * back to the activity, not only on the first show.
         */
        @Override
        public final void onStart() {
            super.onStart();
            AnalyticsTracker.getInstance().trackEvent("PGV_USB_FlashDiskDialog", null);
        }
    }

    @Override
    public final void showCustomDialog() {
        try {
            UsbFlashDiskSuggestDialog dialog = new UsbFlashDiskSuggestDialog();
            dialog.setCancelable(false);
            // The fragment tag is the activity's class name.
            dialog.show(getSupportFragmentManager(), "UsbFlashDiskDialogActivity");
        } catch (IllegalStateException e) {
            //ignored, Fragment#show may throw IllegalStateException if this activity's state has already been saved.
        }
    }
}
