/*
 * Shows the photo compress welcome screen. It configures the title bar and requests storage
 * permission on a fresh start. Granting permission enables the start button, and denying it closes
 * the activity. Both ad scenes are null, and the result hooks do nothing.
 */
package ora.lib.jalrivia.ui.activity;

import android.os.Bundle;
import android.widget.Button;

import base.activity.BaseStoragePermissionActivity;

import app.ui.click.ClickDispatcher;
import app.ui.click.SwitchClickListener;

import com.welvelix.common.ui.view.TitleBar;

import common.ActivityBase;

import mvp.BaseView;

import phone.clean.master.battery.antivirus.ora.R;

public class JalriViaWelcomeActivity extends BaseStoragePermissionActivity<BaseView> implements ActivityBase {
    public static final int DEFAULT_CODE = 0;

    /**
     * Assigned in onCreate before requestStoragePermission runs, so it exists when
     * onPermissionGranted enables it.
     */
    public Button startButton;

    /** The welcome screen shows no task result, so nothing follows the ad. */
    @Override
    public final void onTaskResultAfterAd() {
    }

    @Override
    public final String getFirstAdScene() {
        return null;
    }

    @Override
    public final int getPermissionRequestCode() {
        // A resource id serves as the request code here. It only has to be an int that the
        // permission result can be matched against.
        return R.string.title_photo_compress;
    }

    @Override
    public final void onPermissionGranted() {
        startButton.setEnabled(true);
    }

    @Override
    public final void onPermissionDenied() {
        // Without storage access the screen cannot continue, so denial closes it.
        finish();
    }

    @Override
    public final String getSecondAdScene() {
        return null;
    }

    @Override
    public final void onShowResult() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_compress_welcome);
        // The title bar gets its title and a click dispatcher, and configure.a() is called last,
        // after the settings.
        TitleBar.a_2 configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.d(R.string.title_photo_compress);
        ClickDispatcher clickDispatcher = new ClickDispatcher(
                this,
                8
        );
        configure.f(clickDispatcher);
        configure.a();
        startButton = (Button) findViewById(R.id.btn_start);
        startButton.setOnClickListener(new SwitchClickListener(
                this,
                7
        ));
        // A recreated activity passes a saved bundle and does not ask for permission again.
        if (savedInstanceState == null) {
            requestStoragePermission();
        }
    }
}
