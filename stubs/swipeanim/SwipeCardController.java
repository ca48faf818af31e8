// Stand-in for a swipe card animation helper under a renamed name: the views a card animation moves, and what runs when it ends.
package swipeanim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class SwipeCardController {
    public Host activity;

    /** The animated views. */
    public static class Host {
        public View actionView;
        public View cardView;
        public View glowView;
        public View hintView;
    }

    public static class CardCallback {
        public final SwipeCardController outer;

        public CardCallback(SwipeCardController outer) {
            this.outer = outer;
        }

        /** Once the card animation ends, the result card is shown. */
        public static class CardAnimatorListener extends AnimatorListenerAdapter {
            public final CardCallback callback;
            public final View resultCard;

            public CardAnimatorListener(CardCallback callback, View resultCard) {
                this.callback = callback;
                this.resultCard = resultCard;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                resultCard.setVisibility(View.VISIBLE);
            }
        }
    }
}
