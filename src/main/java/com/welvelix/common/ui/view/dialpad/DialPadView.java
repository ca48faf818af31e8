/*
 * Builds and arranges a phone-style keypad of twelve key views in a 3x4 grid and reports the code
 * of the tapped key to a listener. populate creates the key views, optionally shuffling the ten
 * digit keys, and then places the caller's two extra keys in the bottom corners. onMeasure and
 * onSizeChanged set the shared keyWidth and keyHeight, which onLayout then uses to place each key
 * by its list index. Until populate has run, the view has no keys and lays nothing out.
 */
package com.welvelix.common.ui.view.dialpad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import phone.clean.master.battery.antivirus.ora.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import compat.CompatUtils;
import keypad.DialPadKeyView;
import keypad.KeyTheme;

public class DialPadView extends ViewGroup implements View.OnClickListener, View.OnTouchListener {

    /**
     * Parallel arrays: index i gives a key's label, letters and code, so "0" comes last with "+"
     * as its subtitle.
     */
    public static final String[] digits      = {"1",    "2",    "3",    "4",    "5",    "6",    "7",    "8",    "9",    "0"   };
    public static final String[] letters     = {null,   "ABC",  "DEF",  "GHI",  "JKL",  "MNO",  "PQRS", "TUV",  "WXYZ", "+"   };
    public static final int[]    digitValues = {1,      2,      3,      4,      5,      6,      7,      8,      9,      0     };

    /**
     * Holds the key views in row-major grid order; onLayout puts index 3*y+x at row y, column x.
     */
    public final ArrayList<DialPadKeyView> keys = new ArrayList<DialPadKeyView>(12);

    public DialPadListener listener;

    public int keyHeight;
    public int keyWidth;

    public boolean tactileFeedbackEnabled = false;

    public DialPadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDialPadListener(DialPadListener listener) {
        this.listener = listener;
    }

    public void setTactileFeedbackEnabled(boolean enabled) {
        this.tactileFeedbackEnabled = enabled;
    }

    /**
     * @param theme       the colors/appearance of the dial pad
     * @param leftKey     the button in lower-left
     * @param rightKey    the button in lower-right
     * @param randomize   true, if you want keys 1-9, 0 (excluding left/right keys) to be shuffled randomly
     */
    public final void populate(KeyTheme theme, DialPadKey leftKey, DialPadKey rightKey, boolean randomize) {

        // reset
        if (keys != null && !keys.isEmpty()) {
            // Removes the previous key views so that populating again does not leave duplicate
            // children.
            final Iterator<DialPadKeyView> iterator = keys.iterator();
            while (iterator.hasNext()) {
                removeView(iterator.next());
            }
            keys.clear();
        }

        final Context context = getContext();

        // initialize keys
        final ArrayList<DialPadKey> keyData = new ArrayList<DialPadKey>(12);
        for (int i = 0; i < 10; i++) {
            final String title = digits[i];
            final String subtitle = letters[i];
            final int code = digitValues[i];

            final DialPadKey key = new DialPadKey();
            key.title = title;
            key.subtitle = subtitle;
            key.code = code;
            if (randomize) {
                // When not randomized, sortKey stays 0.0 and no sort happens, so the digits keep
                // their 1-9, 0 order.
                key.sortKey = Math.random();
            }
            keyData.add(key);
        }

        // shuffle digits
        if (randomize) {
            // Sorting by the random sort keys puts the digits in a random order.
            Collections.sort(keyData);
        }

        // add left/right keys (which are not part of the digit randomization)
        keyData.add(9, leftKey);
        keyData.add(11, rightKey);

        // add views
        for (int i = 0; i < 12; i++) {
            final DialPadKeyView view = new DialPadKeyView(context);
            view.setTheme(theme);
            final DialPadKey key = keyData.get(i);
            final int code = key.code;
            view.setCode(code);

            final int icon = key.iconResId;
            // An icon id of 0 means the key has no icon, so its title is shown instead.
            if (icon != 0) {
                final boolean tinted = key.tinted;
                // the icon view is created on first use
                if (view.iconView == null) {
                    view.iconView = new ImageView(view.getContext());
                    view.iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    // The white tint is applied only when the icon view is first created here.
                    if (tinted) {
                        view.iconView.setColorFilter(CompatUtils.getColor(view.getContext(), R.color.white));
                    }
                    view.addView(view.iconView);
                }
                view.iconView.setImageResource(icon);
            } else {
                view.setTitle(key.title);
            }

            if (theme.showSubtitle) {
                view.setSubtitle(key.subtitle);
            }

            // set the click listener for digit/char keys (exclude left/right keys)
            if (code != -1) {
                view.setOnClickListener(this);
                view.setOnTouchListener(this);
            }

            keys.add(view);
            addView(view);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Enabling skips keys with code -1 so they stay inert, while disabling turns off every
        // key.
        if (enabled) {
            final Iterator<DialPadKeyView> iterator = keys.iterator();
            while (iterator.hasNext()) {
                DialPadKeyView view = iterator.next();
                if (view.getCode() == -1) {
                    continue;
                }
                view.setClickable(true);
                view.setOnTouchListener(this);
            }
        } else {
            final Iterator<DialPadKeyView> iterator = keys.iterator();
            while (iterator.hasNext()) {
                DialPadKeyView view = iterator.next();
                view.setClickable(false);
                view.setOnTouchListener(null);
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int minW = getSuggestedMinimumWidth();
        int minH = getSuggestedMinimumHeight();

        int w = MeasureSpec.getSize(widthMeasureSpec);
        switch (MeasureSpec.getMode(widthMeasureSpec)) {
            case MeasureSpec.AT_MOST:
                w = Math.max(w, minW);
                break;
            case MeasureSpec.UNSPECIFIED:
                w = minW;
                break;
        }
        int h = MeasureSpec.getSize(heightMeasureSpec);
        switch (MeasureSpec.getMode(heightMeasureSpec)) {
            case MeasureSpec.AT_MOST:
                h = Math.max(h, minH);
                break;
            case MeasureSpec.UNSPECIFIED:
                h = minH;
                break;
        }

        // keep the dialpad at a fixed ratio
        final double ratio = 1.1;
        // The result is kept at width:height = 1.1 within both limits; for example w=660 and h=800
        // give min(660, 880)=660 and a height of 600, while w=1000 and h=500 give a width of 550
        // and a height of 500.
        int finalW = (int) Math.min(w, (h * ratio));
        int finalH = (int) (finalW / ratio);

        // With no padding, 660 by 600 gives keys 220 wide (three columns) and 150 high (four
        // rows); integer division drops any leftover pixels.
        keyWidth = (finalW - getPaddingLeft() - getPaddingRight()) / 3;
        keyHeight = (finalH - getPaddingTop() - getPaddingBottom()) / 4;

        // Exact specs give every key the same size whatever it would prefer.
        final int childWms = MeasureSpec.makeMeasureSpec(keyWidth, MeasureSpec.EXACTLY);
        final int childHms = MeasureSpec.makeMeasureSpec(keyHeight, MeasureSpec.EXACTLY);

        final Iterator<DialPadKeyView> iterator = keys.iterator();
        while (iterator.hasNext()) {
            final DialPadKeyView child = iterator.next();
            child.measure(childWms, childHms);
        }

        setMeasuredDimension(finalW, finalH);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        if (keys.isEmpty()) {
            return;
        }

        for (int y = 0; y < 4; y++) {
            for (int x = 0; x < 3; x++) {
                // Each key spans keyWidth*x to keyWidth*(x+1) horizontally and keyHeight*y to
                // keyHeight*(y+1) vertically, relative to this view.
                DialPadKeyView key = keys.get((3 * y) + x);
                key.layout(keyWidth * (x + 0), keyHeight * (y + 0), keyWidth * (x + 1), keyHeight * (y + 1));
            }
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Uses the same formula as onMeasure, but with the final size assigned to the view.
        keyWidth = (w - getPaddingLeft() - getPaddingRight()) / 3;
        keyHeight = (h - getPaddingTop() - getPaddingBottom()) / 4;
    }

    @Override
    public final void onClick(View v) {
        if (tactileFeedbackEnabled) {
            try {
                // The flags make a key vibrate whenever this view's own tactile flag is on,
                // regardless of system or view settings; any exception is swallowed so the click
                // still reaches the listener.
                performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                        HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING | HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING
                );
            } catch (Exception ignored) {
            }
        }

        if (listener != null) {
            // The cast holds because populate registers this handler only on DialPadKeyView keys.
            listener.onKeyPressed(((DialPadKeyView) v).getCode());
        }
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the event unconsumed, so the key's normal click handling still
        // runs.
        return false;
    }

    /**
     * Describes one key: a title or an icon, an optional subtitle, the code reported on click, and
     * a sort key used only for shuffling.
     */
    public static final class DialPadKey implements Comparable<Object> {
        public String title;
        public String subtitle;
        public int iconResId;
        public boolean tinted;
        public int code;
        public double sortKey;

        @Override
        public final int compareTo(Object o) {
            final DialPadKey key = (DialPadKey) o;
            // Never returns 0: equal sort keys compare as less, so the order depends only on
            // sortKey.
            return sortKey > key.sortKey ? 1 : -1;
        }
    }




    public interface DialPadListener {
        /**
         * Receives the tapped key's code, which for digit keys is the digit's value from
         * digitValues.
         */
        void onKeyPressed(int code);
    }

}
