/*
 * Shows a non-cancelable star-rating dialog. The chosen rating reaches the base dialog only after
 * a post to the main looper, and dismissing the dialog finishes the host activity.
 */
package ora.lib.common.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import activitybase.GuideBaseActivity;

import app.ratingdialog.RateStarDialog;

import tasks.IntArgRunnable;

public class RateStartsActivity extends GuideBaseActivity {

    @Override
    public final void showCustomDialog() {
        try {
            RateStarsDialog dialog = new RateStarsDialog();
            dialog.setCancelable(false);
            dialog.show(getSupportFragmentManager(), "ActivityRateStarsDialogFragment");
        } catch (IllegalStateException e) {
            //ignored, Fragment#show may throw IllegalStateException if this activity's state has already been saved.
        }
    }

    public static class RateStarsDialog extends RateStarDialog {

        /**
         * Posting defers the base handling until the current click handling has returned.
         */
        @Override
        public final void submitRating(final int ratings) {
            // Handle the rating on a later pass of the main looper
            new Handler(Looper.getMainLooper()).post(new IntArgRunnable(this, ratings, 1));
        }

        /**
         * The host activity is finished before the base dismissal runs, so it never stays open
         * without its dialog.
         */
        @Override
        public final void onDismiss(DialogInterface dialog) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
            super.onDismiss(dialog);
        }

        /**
         * Static entry point for the deferred rating. The base handler runs only while the
         * fragment is still attached, so a rating that arrives after detachment is dropped.
         */
        public static void invokeSuperOnResult(RateStarsDialog fragment, int ratings) {
            Activity activity = fragment.getActivity();
            if (activity != null) {
                fragment.superOnRatingSelected(ratings);
            }
        }

        /**
         * Gives the static helper access to the base class's submitRating, which a static method
         * cannot reach through super.
         */
        private void superOnRatingSelected(int ratings) {
            super.submitRating(ratings);
        }
    }

}
