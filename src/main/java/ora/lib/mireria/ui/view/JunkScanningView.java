/*
 * Scanning screen that starts everything as soon as it is constructed. It inflates
 * view_junk_scanning, points its Lottie view at the scan data and images under the
 * lottie/junk_clean/scan assets and plays it. It then sets the three process circles spinning.
 */
package ora.lib.mireria.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;

import phone.clean.master.battery.antivirus.ora.R;

public class JunkScanningView extends FrameLayout
{
    public JunkScanningView(Context context, AttributeSet attrs)
    {
        super(context, attrs, 0);
        JunkProcessView view = LayoutInflater.from(context).inflate(R.layout.view_junk_scanning, this)
                .findViewById(R.id.junkProcess);

        LottieAnimationView animationView = findViewById(R.id.lottie_animation);
        animationView.setImageAssetsFolder("lottie/junk_clean/scan/images");
        animationView.setAnimation("lottie/junk_clean/scan/data.json");
        animationView.playAnimation();

        view.cpuView.startRotating();
        view.osView.startRotating();
        view.trashView.startRotating();
    }
}
