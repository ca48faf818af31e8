/*
 * Builds and lays out a 3-by-4 keypad of DialCellView keys: ten digits, optionally shuffled, plus
 * two caller-supplied keys in the bottom row. setupKeys must run before the pad shows anything,
 * and it replaces any keys made earlier. onMeasure fixes a width-to-height ratio of 1.1 and sizes
 * every key exactly to one grid cell, and onLayout places keys by their index in the keys list. A
 * click on a key with a code other than -1 reports that code to the OnDialPadListener.
 */
package ora.lib.applock.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import phone.clean.master.battery.antivirus.ora.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import compat.CompatUtils;
import applock.anim.DialCellView;
import applock.anim.DialTheme;

public class DialView extends ViewGroup implements View.OnClickListener, View.OnTouchListener {
    public static final String[] DIGITS = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "0"};
    /**
     * Subtitles line up with DIGITS by index; the null entry leaves key "1" without a subtitle.
     */
    public static final String[] LETTERS = new String[]{null, "ABC", "DEF", "GHI", "JKL", "MNO", "PQRS", "TUV", "WXYZ", "+"};
    public static final int[] DIGIT_VALUES = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 0};
    /**
     * Holds the DialCellViews in grid order, row by row, left to right; onLayout and onMeasure
     * rely on this order.
     */
    public final ArrayList keys = new ArrayList(12);
    public boolean tactileFeedbackEnabled = false;
    public int keyWidth;
    public int keyHeight;
    public OnDialPadListener listener;

    public DialView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public final void setupKeys(DialTheme theme, DialKey leftKey, DialKey rightKey, boolean randomize) {
        // Old cells are removed from the view group as well as the list, so repeated calls do not
        // stack keys.
        if (keys != null && !keys.isEmpty()) {
            for (DialCellView removeView : (ArrayList<DialCellView>) keys) {
                removeView(removeView);
            }
            keys.clear();
        }
        Context context = getContext();
        ArrayList arrayList = new ArrayList(12);
        for (int i = 0; i < 10; i++) {
            String label = DIGITS[i];
            String subtitle = LETTERS[i];
            int code = DIGIT_VALUES[i];
            DialKey dialKey = new DialKey();
            dialKey.label = label;
            dialKey.subtitle = subtitle;
            dialKey.code = code;
            if (randomize) {
                // A random sort key per digit, sorted below, puts the ten digits in random order.
                dialKey.sortKey = Math.random();
            }
            arrayList.add(dialKey);
        }
        if (randomize) {
            Collections.sort(arrayList);
        }
        // Inserting at 9 and then 11 puts leftKey, the tenth digit and rightKey in the bottom row;
        // unshuffled that row is leftKey, 0, rightKey.
        arrayList.add(9, leftKey);
        arrayList.add(11, rightKey);
        for (int j = 0; j < 12; j++) {
            DialCellView dialCellView = new DialCellView(context);
            dialCellView.setTheme(theme);
            DialKey dialKey2 = (DialKey) arrayList.get(j);
            dialCellView.setCode(dialKey2.code);
            int i2 = dialKey2.iconRes;
            // A non-zero icon resource shows an ImageView, tinted black when hasTint is set, in
            // place of the text label.
            if (i2 != 0) {
                boolean z = dialKey2.hasTint;
                if (dialCellView.iconView == null) {
                    dialCellView.iconView = new ImageView(dialCellView.getContext());
                    dialCellView.iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    if (z) {
                        dialCellView.iconView.setColorFilter(CompatUtils.getColor(dialCellView.getContext(), R.color.black));
                    }
                    dialCellView.addView(dialCellView.iconView);
                }
                dialCellView.iconView.setImageResource(i2);
            } else {
                dialCellView.setTitle(dialKey2.label);
            }
            dialCellView.setSubtitle(dialKey2.subtitle);
            // Keys with code -1 get no click or touch listener, so they stay inert.
            if (dialKey2.code != -1) {
                dialCellView.setOnClickListener(this);
                dialCellView.setOnTouchListener(this);
            }
            keys.add(dialCellView);
            addView(dialCellView);
        }
    }

    @Override
    public final void onClick(View view) {
        // Haptic feedback is optional, and any exception it throws is swallowed so the key press
        // is still reported.
        if (tactileFeedbackEnabled) {
            try {
                performHapticFeedback(1, 3);
            } catch (Exception unused) {
            }
        }
        if (listener != null) {
            listener.onDialKeyPressed(((DialCellView) view).getCode());
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Returning false leaves the touch unconsumed, so the normal click handling still fires
        // onClick.
        return false;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (!keys.isEmpty()) {
            // Key (row, column) is at index row * 3 + column; e.g. index 10 is row 3, column 1,
            // placed at x = keyWidth, y = 3 * keyHeight.
            for (int i = 0; i < 4; i++) {
                for (int i2 = 0; i2 < 3; i2++) {
                    ((DialCellView) keys.get((i * 3) + i2)).layout(keyWidth * i2, keyHeight * i, keyWidth * (i2 + 1), keyHeight * (i + 1));
                }
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int i;
        int suggestedMinimumWidth = getSuggestedMinimumWidth();
        int suggestedMinimumHeight = getSuggestedMinimumHeight();
        int size = MeasureSpec.getSize(widthMeasureSpec);
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        // Integer.MIN_VALUE is MeasureSpec.AT_MOST and 0 is UNSPECIFIED; any other mode (EXACTLY)
        // takes the given size.
        if (mode == Integer.MIN_VALUE) {
            i = Math.max(size, suggestedMinimumWidth);
        } else if (mode != 0) {
            i = size;
        } else {
            i = suggestedMinimumWidth;
        }
        size = MeasureSpec.getSize(heightMeasureSpec);
        mode = MeasureSpec.getMode(heightMeasureSpec);
        if (mode == Integer.MIN_VALUE) {
            suggestedMinimumHeight = Math.max(size, suggestedMinimumHeight);
        } else if (mode != 0) {
            suggestedMinimumHeight = size;
        }
        // The width is capped at 1.1 times the height and the height is then derived from it; e.g.
        // width 1080 and height 2000 give 1080 by 981, so keys are 360 by 245 with no padding.
        i = (int) Math.min((double) i, ((double) suggestedMinimumHeight) * 1.1d);
        suggestedMinimumHeight = (int) (((double) i) / 1.1d);
        keyWidth = ((i - getPaddingLeft()) - getPaddingRight()) / 3;
        keyHeight = ((suggestedMinimumHeight - getPaddingTop()) - getPaddingBottom()) / 4;
        Iterator it = keys.iterator();
        while (it.hasNext()) {
            ((DialCellView) it.next()).measure(MeasureSpec.makeMeasureSpec(keyWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(keyHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(i, suggestedMinimumHeight);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int old) {
        // Recomputes cell sizes from the final size so they match the bounds that onLayout
        // receives.
        keyWidth = ((w - getPaddingLeft()) - getPaddingRight()) / 3;
        keyHeight = ((h - getPaddingTop()) - getPaddingBottom()) / 4;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Re-enabling skips keys with code -1, keeping them inert; disabling clears every key's
        // clickability and touch listener.
        if (enabled) {
            for (DialCellView dialCellView : (ArrayList<DialCellView>) keys) {
                if (dialCellView.getCode() != -1) {
                    dialCellView.setClickable(true);
                    dialCellView.setOnTouchListener(this);
                }
            }
            return;
        }
        for (DialCellView dialCellView2 : (ArrayList<DialCellView>) keys) {
            dialCellView2.setClickable(false);
            dialCellView2.setOnTouchListener(null);
        }
    }

    public void setOnDialPadListener(OnDialPadListener listener) {
        this.listener = listener;
    }

    public void setTactileFeedbackEnabled(boolean enabled) {
        tactileFeedbackEnabled = enabled;
    }

    /**
     * One key description. compareTo orders by sortKey, which only matters when setupKeys shuffles
     * the digits.
     */
    public static final class DialKey implements Comparable {
        public String label;
        public String subtitle;
        public int iconRes;
        public boolean hasTint;
        public int code;
        public double sortKey;

        @Override
        public final int compareTo(Object o) {
            return this.sortKey > ((DialKey) o).sortKey ? 1 : -1;
        }
    }

    public interface OnDialPadListener {
        void onDialKeyPressed(int i);
    }
}
