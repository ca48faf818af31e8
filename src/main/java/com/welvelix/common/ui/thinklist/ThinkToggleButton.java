/*
 * Two-state switch made of a background image and a sliding holder image, inflated from
 * th_toggle_button. toggleOn and toggleOff tint both images with the state's colors and move the
 * holder 20dp between its two ends, either at once or over a 150 ms animation. checked and the
 * OnToggleListener are updated at the moment the move completes. The animating flag, set and
 * cleared by animator callbacks, makes animated toggles ignore requests while a slide runs;
 * non-animated calls cancel the slide instead.
 */
package com.welvelix.common.ui.thinklist;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.foreground.DimensionUtils;
import app.foreground.SystemUtils;

import phone.clean.master.battery.antivirus.ora.R;

import compat.CompatUtils;

import listview.ToggleButtonAttrs;

public class ThinkToggleButton extends FrameLayout {

    /**
     * Changes only when a move finishes, so during an animated toggle it still holds the previous
     * state.
     */
    public boolean checked = false;
    /**
     * True between the animator's start and end callbacks; the animated branches read it to drop
     * overlapping requests.
     */
    public boolean animating = false;

    public final ImageView backgroundView;
    public final ImageView holderView;

    public final int holdOnColor;
    public final int holdOffColor;
    public final int backgroundOnColor;
    public final int backgroundOffColor;

    public OnToggleListener listener;

    public ThinkToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        LayoutInflater.from(context).inflate(R.layout.th_toggle_button, this);
        this.backgroundView = this.findViewById(R.id.v_bg);
        this.holderView = this.findViewById(R.id.v_holder);

        // Styled attribute indices are 0 background off, 1 background on, 2 holder off and 3
        // holder on, each falling back to a color resource.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ToggleButtonAttrs.attrs, 0, 0);
        try {
            this.holdOnColor = typedArray.getColor(3,
                    CompatUtils.getColor(getContext(), R.color.th_toggle_button_hold_on));

            this.holdOffColor = typedArray.getColor(2,
                    CompatUtils.getColor(getContext(), R.color.th_toggle_button_hold_off));

            this.backgroundOnColor = typedArray.getColor(1,
                    CompatUtils.getColor(getContext(), R.color.th_toggle_button_bg_on));

            this.backgroundOffColor = typedArray.getColor(0,
                    CompatUtils.getColor(getContext(), R.color.th_toggle_button_bg_off));
        } finally {
            // Recycled in finally so the TypedArray is returned even if reading a color throws.
            typedArray.recycle();
        }
    }

    public final void toggleOff(boolean playAnim) {
        if (playAnim) {
            if (this.animating) {
                return;
            }

            // Colors switch immediately, before the holder starts moving; SRC_IN keeps each
            // image's shape and replaces its color.
            this.holderView.setColorFilter(holdOffColor, PorterDuff.Mode.SRC_IN);
            this.backgroundView.setColorFilter(backgroundOffColor, PorterDuff.Mode.SRC_IN);
            // The off position is x 0 in left-to-right layouts and x 20dp in right-to-left ones,
            // the mirror of the on position.
            this.holderView.animate().x(SystemUtils.isRtl(this.getContext()) ? DimensionUtils.dpToPx(20.0F) : 0.0F).setDuration(150L).setListener(new AnimatorListenerAdapter() {
                public void onAnimationStart(Animator animator) {
                    animating = true;
                }

                // State and listener updates happen here, 150 ms after start(), not when toggleOff
                // returns.
                public void onAnimationEnd(Animator animator) {
                    animating = false;
                    checked = false;
                    if (listener != null) {
                        listener.onToggle(ThinkToggleButton.this, false);
                    }
                }
            }).start();
        }
        else {
            this.holderView.setColorFilter(holdOffColor, PorterDuff.Mode.SRC_IN);
            this.backgroundView.setColorFilter(backgroundOffColor, PorterDuff.Mode.SRC_IN);
            // Stops any running slide so it cannot keep moving the holder after setX places it;
            // clearing animating lets later animated calls through.
            this.holderView.animate().cancel();
            this.animating = false;
            // setX places the holder directly; in a left-to-right layout, off is x 0.
            this.holderView.setX(SystemUtils.isRtl(this.getContext()) ? DimensionUtils.dpToPx(20.0F) : 0.0F);
            this.checked = false;
            if (this.listener != null) {
                this.listener.onToggle(this, false);
            }
        }

    }

    public final void toggleOn(boolean playAnim) {
        if (playAnim) {
            if (this.animating) {
                return;
            }

            this.holderView.setColorFilter(holdOnColor, PorterDuff.Mode.SRC_IN);
            this.backgroundView.setColorFilter(backgroundOnColor, PorterDuff.Mode.SRC_IN);
            // The on position is x 20dp in left-to-right layouts and x 0 in right-to-left ones.
            this.holderView.animate().x(!SystemUtils.isRtl(this.getContext()) ? DimensionUtils.dpToPx(20.0F) : 0.0F).setDuration(150L).setListener(new AnimatorListenerAdapter() {
                public void onAnimationStart(Animator animator) {
                    animating = true;
                }

                // As in toggleOff, checked becomes true and the listener is told only once the
                // slide ends.
                public void onAnimationEnd(Animator animator) {
                    animating = false;
                    checked = true;
                    if (listener != null) {
                        listener.onToggle(ThinkToggleButton.this, true);
                    }
                }
            }).start();
        }
        else {
            this.holderView.setColorFilter(holdOnColor, PorterDuff.Mode.SRC_IN);
            this.backgroundView.setColorFilter(backgroundOnColor, PorterDuff.Mode.SRC_IN);
            this.holderView.animate().cancel();
            this.animating = false;
            // Same end position as the animated branch: 20dp from the left unless the layout is
            // right-to-left.
            this.holderView.setX(SystemUtils.isRtl(this.getContext()) ? 0.0F : DimensionUtils.dpToPx(20.0F));
            this.checked = true;
            if (this.listener != null) {
                this.listener.onToggle(this, true);
            }
        }

    }

    public void setThinkToggleButtonListener(OnToggleListener listener) {
        this.listener = listener;
    }

    public interface OnToggleListener {
        void onToggle(ThinkToggleButton thinkToggleButton, boolean checked);
    }
}
