/*
 * Shows the scan engine agreement screen: the agreement text with the app name filled in twice, a
 * close button, a pre-checked acknowledgement box and a continue button. The check box and its
 * acknowledgement label share one click listener, so tapping either one goes through the same
 * handler. A registered back callback swallows the system back action, so a back press does not
 * close this screen.
 */
package ora.lib.antivirus.ui.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.applovin.impl.q8_2;

import app.listeners.ActionClickListener;
import app.listeners.ClickListenerE;

import app.foreground.SystemUtils;

import base.activity.BaseFinishActivity;

import ora.lib.common.ui.view.ImageCheckBox;

import phone.clean.master.battery.antivirus.ora.R;

import compat.CompatUtils;

import mvp.BaseView;

public class AntivirusAgreementActivity extends BaseFinishActivity<BaseView> {
    public ImageCheckBox checkBox;
    public Button continueButton;
    public final ClickListenerE clickListener = new ClickListenerE(this, 10);
    public static final int ZERO = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_antivirus_agreement);
        ((TextView) findViewById(R.id.tv_agreement)).setText(getString(R.string.trustlook_agreement, getString(R.string.app_name), getString(R.string.app_name)));
        findViewById(R.id.btn_close).setOnClickListener(new ActionClickListener(this, 12));
        ImageCheckBox imageCheckBox = (ImageCheckBox) findViewById(R.id.v_check_box);
        this.checkBox = imageCheckBox;
        imageCheckBox.setOnClickListener(this.clickListener);
        ((TextView) findViewById(R.id.tv_acknowledge)).setOnClickListener(this.clickListener);
        // The box is set to checked each time the screen is created.
        this.checkBox.setChecked(true);
        Button button = (Button) findViewById(R.id.btn_continue);
        this.continueButton = button;
        button.setOnClickListener(new q8_2(this, 9));
        SystemUtils.setStatusBarColor(getWindow(), CompatUtils.getColor(this, R.color.colorPrimaryOpacity10));
        // An enabled callback with an empty handler takes every back press and does nothing with
        // it.
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(true));
    }
}
