/*
 * Custom layout that inflates view_home_arrow into itself and keeps the inflated iv_arrow image as
 * arrowView. This class never assigns or starts arrowAnimator.
 */
package ora.lib.common.ui.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import phone.clean.master.battery.antivirus.ora.R;

public class HomeArrowView extends RelativeLayout {
    public final ImageView arrowView;
    public ObjectAnimator arrowAnimator;

    public HomeArrowView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        LayoutInflater.from(context).inflate(R.layout.view_home_arrow, this);
        arrowView = (ImageView) findViewById(R.id.iv_arrow);
    }
}
