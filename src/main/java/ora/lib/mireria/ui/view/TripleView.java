/*
 * One process circle: a 50 dp square from view_item_triple. It holds an icon, an empty and a full
 * circle, a progress number, and two faces (scanning and result) that flip, the result face
 * carrying a count. startRotating shows the full circle and spins it. setNumber flips to the
 * result face with the number. setProgressNum and setProgressNumColor update the progress text,
 * whose container starts hidden.
 */
package ora.lib.mireria.ui.view;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.foreground.DimensionUtils;

import phone.clean.master.battery.antivirus.ora.R;

public class TripleView extends LinearLayout
{
    public final RelativeLayout scanLayout;
    public final ImageView emptyCircle;
    public final ImageView circle;
    /**
     * Milliseconds per full turn of the circle.
     */
    public final long duration = 1000;
    public final RelativeLayout resultLayout;
    public final TextView progressNumText;
    public final TextView numText;
    public final ImageView icon;
    public final FrameLayout progressLayout;
    /**
     * Created on the first startRotating call and reused after that.
     */
    public ObjectAnimator rotateAnimator;

    public TripleView(Context context, AttributeSet attrs)
    {
        super(context, attrs, 0);

        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);

        // Inflated without a parent, then added with explicit 50 by 50 dp params, so the layout
        // file's own size is replaced.
        RelativeLayout layout = (RelativeLayout) View.inflate(context, R.layout.view_item_triple, null);
        int size = DimensionUtils.dpToPx(50f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        addView(layout, params);

        // Looked up after addView, since findViewById searches only this view's own tree.
        emptyCircle = findViewById(R.id.iv_circle_empty);
        circle = findViewById(R.id.iv_circle);
        icon = findViewById(R.id.iv_icon);
        scanLayout = findViewById(R.id.rl_scan);
        resultLayout = findViewById(R.id.rl_result);
        numText = findViewById(R.id.tv_num);
        progressLayout = findViewById(R.id.fl_progress);
        // The progress number area starts hidden, and startRotating hides it again.
        progressLayout.setVisibility(GONE);
        progressNumText = findViewById(R.id.tv_progress_num);
    }

    public final void startRotating()
    {
        progressLayout.setVisibility(GONE);
        circle.setVisibility(VISIBLE);
        emptyCircle.setVisibility(GONE);
        // Resets the icon to full opacity.
        icon.setAlpha(1f);

        if (rotateAnimator == null)
        {
            // Turns from 0 to 359 degrees, repeated forever at a linear rate.
            rotateAnimator = ObjectAnimator.ofFloat(circle, ROTATION, 0, 359);
            rotateAnimator.setDuration(duration);
            rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
            rotateAnimator.setInterpolator(new LinearInterpolator());
        }
        // The isStarted guard keeps a repeated call from restarting a spin that is already
        // running.
        if (rotateAnimator != null && !rotateAnimator.isStarted())
            rotateAnimator.start();
    }

    @Deprecated
    public void setNumber(int number)
    {
        numText.setText(String.valueOf(number));

        // New animator sets are loaded on every call.
        AnimatorSet animatorIn = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.anim.flip_anim_in);
        AnimatorSet animatorOut = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.anim.flip_anim_out);

        float density = getResources().getDisplayMetrics().density;
        // Camera distance is scaled by density so the 3D flip keeps the same depth on any screen;
        // e.g. density 2.0 gives 8 * 200 * 2 = 3200.
        float distance = 8 * 200 * density;
        scanLayout.setCameraDistance(distance);
        resultLayout.setCameraDistance(distance);
        // The scanning face flips out while the result face flips in; both start together.
        animatorOut.setTarget(scanLayout);
        animatorIn.setTarget(resultLayout);
        animatorOut.start();
        animatorIn.start();
        // Made visible after the animators start so the incoming face can show.
        resultLayout.setVisibility(VISIBLE);
    }

    public void setProgressNum(int progress)
    {
        progressNumText.setText(String.valueOf(progress));
    }

    public void setProgressNumColor(int color)
    {
        progressNumText.setTextColor(color);
    }
}
