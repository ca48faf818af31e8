/*
 * Shows a full-screen guide with transparent status and navigation bars. Its message text is
 * formatted with the app's name. The "got it" button is wired to a SwitchClickListener, and a
 * back-press callback registered at creation swallows the system back action, so back does not
 * close this screen.
 */
package ora.lib.main.ui.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;

import base.activity.BaseFinishActivity;

import app.ui.click.SwitchClickListener;

import mvp.BaseView;

import phone.clean.master.battery.antivirus.ora.R;

public class SamsungNeverSleepGuideActivity extends BaseFinishActivity<BaseView> {
    public static final int DEFAULT_FLAG = 0;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_samsung_never_sleep_guide);

        // A color value of 0 is fully transparent, so the layout shows through both system bars.
        getWindow().setStatusBarColor(0);
        getWindow().setNavigationBarColor(0);

        TextView guideDescTv = findViewById(R.id.tv_guide_desc);
        // The app name is filled into the placeholder of the guide's format string.
        String guideDesc = getResources().getString(R.string.dialog_msg_samsung_never_sleep_guide,
                getResources().getString(phone.clean.master.battery.antivirus.ora.R.string.app_name));
        guideDescTv.setText(guideDesc);

        Button gotItButton = findViewById(R.id.btn_got_it);
        gotItButton.setOnClickListener(new SwitchClickListener(this, 1));

        // The callback is tied to this activity's lifecycle and enabled from the start, so it
        // handles back presses for as long as the activity exists.
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(true));
    }

    /**
     * Being enabled, this callback consumes back presses so the default handling, which would
     * finish the activity, does not run.
     */
    public static final class BackPressCallback extends OnBackPressedCallback {
        /**
         * @param enabled True if the {@link OnBackPressedCallback callback} should be enabled from the
         *                start, false otherwise.
         *
         */
        public BackPressCallback(boolean enabled) {
            super(enabled);
        }

        @Override
        public final void handleOnBackPressed() {
            // Back presses are consumed and ignored
        }
    }
}
