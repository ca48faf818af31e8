/*
 * Click handler for one star of a rating dialog. It stores a 1-based rating on the dialog and
 * picks the label message. It then redraws each star as selected up to the clicked one, animating
 * the selected stars. Finally it posts a task 180 ms later that receives the dialog, the index and
 * both Lottie views.
 */
package app.ratingdialog;

import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.applovin.impl.g8_2;

import java.util.List;

import phone.clean.master.battery.antivirus.ora.R;

final public class RatingStarClickListener implements View.OnClickListener {
    public final int selectedIndex;
    public final List starViews;
    public final RateStarDialog ratingState;
    public final TextView ratingLabel;
    public final ScaleAnimation starAnimation;

    public final LottieAnimationView secondLottieView;
    public final LottieAnimationView firstLottieView;

    public RatingStarClickListener(
            RateStarDialog ratingState,
            int selectedIndex, TextView ratingLabel, List starViews, ScaleAnimation starAnimation,

            LottieAnimationView firstLottieView, LottieAnimationView secondLottieView) {
        this.ratingState=ratingState;
        this.selectedIndex = selectedIndex;
        this.ratingLabel = ratingLabel;
        this.starViews = starViews;
        this.starAnimation = starAnimation;

        this.firstLottieView = firstLottieView;
        this.secondLottieView = secondLottieView;
    }

    @Override
    public void onClick(View v) {
        // selectedIndex is 0-based, so clicking the third star (index 2) stores 3. Ratings from 1
        // to 4 show the regular message, and only 5 shows the five-star message.
        this.ratingState.tapState = this.selectedIndex + 1;
        this.ratingLabel.setText(this.ratingState.tapState <= 4 ? R.string.th_dialog_msg_rate_stars : R.string.th_dialog_msg_rate_stars_5_stars);
        for(int i = 0; i < this.starViews.size(); ++i) {
            ImageView starView = (ImageView)this.starViews.get(i);
            // With index 2 in a row of five, stars 0 to 2 are filled and animated and stars 3 and
            // 4 are cleared. A lower tap therefore un-fills the stars above it. The same
            // ScaleAnimation instance is started on every selected star.
            boolean selected = i <= this.selectedIndex;
            starView.setImageResource(selected ? R.drawable.ic_vector_star_sel : R.drawable.ic_vector_star_unsel);
            if(selected) {
                starView.startAnimation(this.starAnimation);
            }
        }
        // Posting to the clicked view runs the task on the UI thread after the delay.
        v.postDelayed(new g8_2(ratingState, selectedIndex, firstLottieView, secondLottieView), 180L);
    }
}
