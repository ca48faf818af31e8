/*
 * Shows a guide screen asking the user to enable a permission. Its text comes from a string
 * resource with the app's name filled in, and the primary button runs a task bound to this
 * activity. The back callback registered at the end has an empty handler, so back presses never
 * close the screen. Opening fades in, and closing plays no animation.
 */
package ora.lib.telsara.ui.activity;

import android.os.Bundle;

import base.activity.BaseFinishActivity;

import mvp.BaseView;

import ora.lib.telsara.ui.view.PermissionEnableGuideView;

import phone.clean.master.battery.antivirus.ora.R;

import app.applock.UiTaskRunnable;

public class PermissionEnableGuideActivity extends BaseFinishActivity<BaseView> {

    @Override
    public final void finish() {
        super.finish();
        // Runs after super.finish(), so the close uses no transition at all, unlike the fade-in
        // used on open.
        this.overridePendingTransition(0, 0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.guide_dialog_fade_in, 0);
        setContentView(R.layout.activity_permission_enable_guide);
        
        PermissionEnableGuideView permissionEnableGuideView = findViewById(R.id.v_guide_enable_permission);
        permissionEnableGuideView.setText(
                getString(R.string.desc_tutorial_open, 
                        getString(R.string.app_name_big_case)
                )
        );
        permissionEnableGuideView.setOnPrimaryButtonClicked(new UiTaskRunnable(this, 6));

        getOnBackPressedDispatcher().addCallback(this, new PermissionGuideBackCallback(true));
    }
}
