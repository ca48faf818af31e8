/*
 * Walks the user through disguise lock with a looping Lottie cover animation, a sample fake
 * force-stop message naming the photos app, and a TranslationView that the back key dismisses
 * before it leaves the screen. Moving on happens through a click on the try button. Finishing
 * happens through a long-press on the OK button, and both are handled by listeners that receive
 * this activity. The intent extra "should_open_disguise_lock_after_done" is read into a public
 * field for those listeners to use.
 */
package ora.lib.applock.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.welvelix.common.ui.view.TitleBar;

import compat.CompatUtils;
import applock.ui.listeners.DisguiseLockGuideBackListener;
import applock.ui.listeners.DisguiseLockGuideDoneListener;
import applock.ui.listeners.DisguiseLockGuideNextListener;

import ora.lib.common.ui.view.TranslationView;

import phone.clean.master.battery.antivirus.ora.R;

public class DisguiseLockGuideActivity extends BaseAppLockActivity {
    public boolean shouldOpenDisguiseLockAfterDone = false;
    public TranslationView translationView;
    public LottieAnimationView lottieView;

    @Override
    public final void onBackPressed() {
        // While the translation view is shown, back only hides it. A second back press leaves the
        // activity.
        if (!translationView.shown) {
            super.onBackPressed();
        } else {
            translationView.hide();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disguise_lock_guide);
        // Defaults to false when the extra is absent.
        shouldOpenDisguiseLockAfterDone = getIntent().getBooleanExtra("should_open_disguise_lock_after_done", false);
        TitleBar.a_2 configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.d(R.string.title_disguise);
        configure.f(new DisguiseLockGuideBackListener(this));
        configure.a();

        translationView = findViewById(R.id.translation_view);

        lottieView = findViewById(R.id.lottie_animation);
        // The image folder is set before the animation JSON so the frames that the animation
        // references can be found when it loads.
        lottieView.setImageAssetsFolder("lottie/app_lock/disguise_cover/images");
        lottieView.setAnimation("lottie/app_lock/disguise_cover/data.json");
        lottieView.playAnimation();

        translationView.setShadowColor(CompatUtils.getColor(this, R.color.transparent));

        // The guide text has the OK label substituted into it, which matches the long-press on
        // btn_ok below.
        findViewById(R.id.btn_try).setOnClickListener(new DisguiseLockGuideNextListener(this));
        ((TextView) findViewById(R.id.tv_guide_desc)).setText(getString(R.string.desc_guide_disguise_lock, getString(R.string.ok)));

        ((TextView) findViewById(R.id.tv_message)).setText(getString(R.string.dialog_message_fake_force_stop, getString(R.string.photos_app_name)));

        findViewById(R.id.btn_ok).setOnLongClickListener(new DisguiseLockGuideDoneListener(this));
    }
}
