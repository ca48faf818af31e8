/*
 * Shows a dialog whose ring and seconds counter count down from the countdown_millis argument,
 * then reports to the parent fragment manager and closes. onCreateDialog reads the length and
 * builds the views. onStart either resumes an animator that onStop paused, or builds a linear
 * ValueAnimator whose update listener redraws the text and ring and whose end listener posts 257
 * and dismisses. The animating flag, shared with the end listener, tells onStart which of the two
 * to do. Separately, when needsAdCheck is set and a license is found, onStart posts 259 and
 * dismisses.
 */
package app.interstitial;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.analytics.Logger2;

import app.listeners.ClickListenerE;

import app.support.LicenseChecker;

import com.welvelix.common.ui.dialog.ThDialog;

import ora.lib.common.ui.view.InterstitialRingAnimView;

import phone.clean.master.battery.antivirus.ora.R;

/*
  Interstitial loading dialog that displays a countdown
*/
public class InterstitialLoadingDialog extends ThDialog {
    public static final Logger2 LOG = new Logger2(InterstitialLoadingDialog.class.getSimpleName());

    // Constants
    private static final String ARG_COUNTDOWN_MILLIS = "countdown_millis";

    // UI Components
    public InterstitialRingAnimView ringAnimView;
    public TextView countdownText;
    /**
     * Non-null once a countdown starts; onStop pauses it, and onStart resumes it while animating
     * is still true.
     */
    public ValueAnimator animator;
    
    // State
    public boolean animating = false;
    /**
     * Countdown length in milliseconds, taken from the countdown_millis argument; it stays 0 when
     * there are no arguments or the key is missing, and 0 starts no countdown.
     */
    public long countdownMillis;
    /**
     * When true, onStart posts result 259 and dismisses the dialog if LicenseChecker reports a
     * license; it defaults to false.
     */
    public boolean needsAdCheck = false;

    /*
      Sends result to parent fragment manager
    */
    public final void sendResult(int result) {
        // The parent fragment manager hands this Bundle to the listener registered for
        // req_interstitial_loading, with the code under dialog_result: 257 after the countdown
        // ends and 259 after a passed license check.
        Bundle result2 = new Bundle();
        result2.putInt("dialog_result", result);
        getParentFragmentManager().setFragmentResult("req_interstitial_loading", result2);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Get countdown time from arguments
        Bundle arguments = getArguments();
        if (arguments != null) {
            countdownMillis = arguments.getLong(ARG_COUNTDOWN_MILLIS);
        }

        // Inflate dialog layout
        View view = View.inflate(getContext(), R.layout.dialog_interstitial_loading, null);
        // Initialize views
        ringAnimView = view.findViewById(R.id.ring_anim_view);
        countdownText = view.findViewById(R.id.tv_countdown);
        
        // Remove ads button
        Button btn_remove_ads = view.findViewById(R.id.btn_remove_ads);
        btn_remove_ads.setOnClickListener(new ClickListenerE(this, 21));

        // The inflated layout becomes the dialog's custom view.
        ThDialog.ThDialogBuilder thDialogBuilder = new ThDialog.ThDialogBuilder(requireContext());
        thDialogBuilder.customView = view;
        return thDialogBuilder.create();
    }

    @Override
    public final void onStart() {
        super.onStart();
        
        // Handle animation based on state
        if (animating) {
            // A countdown still marked animating was paused by onStop, so it continues where it
            // stopped instead of restarting.
            animator.resume();
        } else if (!animating) {
            // Clean up old animator
            if (animator != null) {
                // Discards the animator from an earlier run, along with its listeners, so only the
                // new animator can update the views or post a result.
                animator.cancel();
                animator.removeAllListeners();
                animator.removeAllUpdateListeners();
                animator = null;
            }
            
            animating = false;
            int totalMillis;
            try {
                // Values above Integer.MAX_VALUE (2,147,483,647 ms) throw here; the dialog is then
                // dismissed if its activity is not finishing, and a totalMillis of 0 keeps any
                // animator from being built.
                totalMillis = Math.toIntExact(countdownMillis);
            } catch (Exception e) {
                LOG.error("Countdown millis overflows: " + countdownMillis, null);
                FragmentActivity activity = getActivity();
                if (activity != null && !activity.isFinishing()) {
                    this.dismissSafely(activity);
                }
                totalMillis = 0;
            }
            // A zero or negative length starts no countdown, so this run never posts result 257.
            if (totalMillis > 0) {
                // Set initial state
                countdownText.setText(String.valueOf(totalMillis / 1000L));
                // Shows the full value before the first frame; for example, 5000 ms shows 5 and a
                // full 360-degree ring.
                ringAnimView.sweepAngle = 360;
                ringAnimView.invalidate();

                // Create animator
                animator = ValueAnimator.ofInt(totalMillis, 0);
                // The animated value falls linearly from totalMillis to 0 over that many
                // milliseconds, so at each frame it equals the time remaining.
                animator.setDuration(countdownMillis);
                animator.setInterpolator(new LinearInterpolator());
                animator.addUpdateListener(new CountdownUpdateListener(this, totalMillis));
                animator.addListener(new CountdownEndListener(this));

                // Start countdown
                animating = true;
                // Because animating is set first, a later onStart resumes this run instead of
                // building another one.
                animator.start();
            }
        }

        // Dismiss once the license check passes
        if (needsAdCheck) {
            getContext();
            // Only the dismissal is guarded by isAdded and a non-null fragment manager.
            if (LicenseChecker.isLicensed()) {
                sendResult(259);
                if (isAdded() && getFragmentManager() != null) {
                    this.dismissSafely(getActivity());
                }
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Pause countdown when dialog is not visible
        if (animator != null && animator.isRunning()) {
            // Only a running animator is paused; a finished or never-started one is left alone.
            animator.pause();
        }
    }

}
