/*
 * A 50 dp scan badge with a spinning circle around an icon, a progress number, and a result face
 * that can be flipped into view. startScan shows the progress area, reveals the circle and starts
 * an endless rotation. stopScan hides the circle, dims the icon and cancels the rotation. The
 * rotation animator is created on the first startScan and reused afterwards. The deprecated
 * setNumber writes a count and flips from the scan face to the result face.
 */
package belderen;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import phone.clean.master.battery.antivirus.ora.R;

import app.foreground.DimensionUtils;

public final class ScanView2 extends LinearLayout {

    /**
     * Time in milliseconds for one full turn of the circle.
     */
    public final long duration = 1000;
    public final TextView numberText;

    public final RelativeLayout scanLayout;
    public final RelativeLayout resultLayout;

    public final ImageView circleView, iconView;
    public final Context context;
    public ObjectAnimator rotateAnimator;
    public final FrameLayout progressLayout;
    public final TextView progressNumText;

    public ScanView2(Context context) {
        super(context, null, 0);
        this.context = context;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        // Inflated without a parent and then added at a fixed 50 dp square, so the layout root's
        // own size is not used.
        RelativeLayout rl = (RelativeLayout) inflate(context, R.layout.view_item_scan, null);

        int sizePx = DimensionUtils.dpToPx(50);
        LayoutParams lp = new LayoutParams(sizePx, sizePx);
        addView(rl, lp);

        // These lookups run after addView, so they find views inside the inflated layout.
        circleView = (ImageView) findViewById(R.id.iv_circle);
        iconView = (ImageView) findViewById(R.id.iv_icon);

        scanLayout = (RelativeLayout) findViewById(R.id.rl_scan);
        resultLayout = (RelativeLayout) findViewById(R.id.rl_result);
        numberText = (TextView) findViewById(R.id.tv_num);
        progressLayout = (FrameLayout) findViewById(R.id.fl_progress);
        progressNumText = (TextView) findViewById(R.id.tv_progress_num);

    }

    @Deprecated
    public void setNumber(int num) {
        numberText.setText(String.valueOf(num));
        AnimatorSet setRightOut = (AnimatorSet) AnimatorInflater
                .loadAnimator(context, R.anim.flip_anim_out);
        AnimatorSet setLeftIn = (AnimatorSet) AnimatorInflater.
                loadAnimator(context, R.anim.flip_anim_in);
        // Camera distance scales with screen density (for example, density 2 gives 3200) and sets
        // how far the 3D flip's camera is from the views.
        float scale = getResources().getDisplayMetrics().density * 1600;
        scanLayout.setCameraDistance(scale);
        resultLayout.setCameraDistance(scale);
        // The out animation moves the scan face and the in animation moves the result face; both
        // start together.
        setRightOut.setTarget(scanLayout);
        setLeftIn.setTarget(resultLayout);
        setRightOut.start();
        setLeftIn.start();
        // Made visible after the animations start, so the result face shows while the flip runs.
        resultLayout.setVisibility(VISIBLE);

    }

    public void setProgressNum(int num) {
        progressNumText.setText(String.valueOf(num));
    }

    public void setProgressNumColor(int color){
        progressNumText.setTextColor(color);
    }

    public final void startScan() {
        progressLayout.setVisibility(VISIBLE);
        circleView.setVisibility(View.VISIBLE);
        iconView.setAlpha(1f);

        if (rotateAnimator == null) {
            // Rotates from 0 to 359 degrees at constant speed, and repeat count -1 keeps it
            // looping until it is cancelled.
            rotateAnimator = ObjectAnimator.ofFloat(circleView, View.ROTATION, 0.0F, 359.0F);
            rotateAnimator.setDuration(duration);
            rotateAnimator.setRepeatCount(-1);
            rotateAnimator.setInterpolator(new LinearInterpolator());
        }
        // A running animator is not restarted, so calling startScan twice keeps the current
        // rotation going.
        if (rotateAnimator != null && !rotateAnimator.isStarted()) {
            rotateAnimator.start();
        }
    }

    public final void stopScan() {
        // Only the circle is hidden; the progress area stays visible.
        circleView.setVisibility(View.GONE);
        iconView.setAlpha(0.4f);
        if (rotateAnimator != null && rotateAnimator.isStarted()) {
            rotateAnimator.cancel();
        }
    }
}
