package ora.lib.mireria.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import ora.lib.common.ui.view.MaskingView;

import phone.clean.master.battery.antivirus.ora.R;

public class JunkCleaningView extends FrameLayout
{
    public final DotProgress dotProgress;
    public final JunkProcessView processView;
    public MaskingView maskingView;
    public final TextView hintsView;
    public Listener listener;

    public final MaskingView.MaskingCallback maskingListener = new MaskingViewCallback();

    /** The masking view's callback; MaskingAnimatorListener reaches this view through it. */
    public final class MaskingViewCallback implements MaskingView.MaskingCallback
    {
        public final JunkCleaningView junkCleaningView = JunkCleaningView.this;
    }

    public JunkCleaningView(Context context, AttributeSet attrs)
    {
        super(context, attrs, 0);
        // The callback is what DotProgressAnimatorListener casts back to reach this view, so it
        // must be a JunkCleaningCallback.
        DotProgress.Callback progressCallback = new JunkCleaningCallback();
        View view = View.inflate(context, R.layout.view_junk_cleaning, this);
        dotProgress = view.findViewById(R.id.dot_progress_bar);
        processView = view.findViewById(R.id.process_view);
        hintsView = view.findViewById(R.id.tv_hints);
        dotProgress.setCallBack(progressCallback);
    }

    // Lets the dot progress animation reach this view when it finishes
    public final class JunkCleaningCallback implements DotProgress.Callback
    {
        /**
         * Read by DotProgressAnimatorListener to reach the hints text, dot progress and masking
         * view.
         */
        public final JunkCleaningView outer = JunkCleaningView.this;
    }

    /**
     * Turns the three process circles and runs the dot progress; its end shows the done hint and
     * tells the listener.
     */
    public final void startCleaningAnimation()
    {
        processView.cpuView.startRotating();
        processView.osView.startRotating();
        processView.trashView.startRotating();
        dotProgress.startAnimation();
    }

    public interface Listener
    {
        void onCleaningAnimationEnd();
    }
}
