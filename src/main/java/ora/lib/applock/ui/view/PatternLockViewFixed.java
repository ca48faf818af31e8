/*
 * Draws a 3 x 3 dot grid, follows the finger across it and reports the chosen dots. Touch events
 * flow through onTouchEvent into detectAndAddHit and addDot, which fill pattern and selectedDots,
 * start the size and line animations, and ask for a redraw. onDraw then paints the path from
 * pattern and each dot from dotStates. cellWidth and cellHeight come from onSizeChanged, and every
 * position is derived from them, so hits are ignored until the view has a size. clearPattern
 * resets all per-drawing state and the view mode.
 */
package ora.lib.applock.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

import app.analytics.Logger2;
import app.callback.AnimatorUpdateDispatcher;

import applock.anim.PatternDotAnimator;

/**
 * 3 x 3 pattern lock grid. A drawn pattern is handed to the listeners as a list of {@link Dot};
 * {@link #patternToString} turns it into the digits "0".."8" (row * 3 + column) that the lock
 * hashes. View modes: 0 correct, 1 auto draw, 2 wrong (drawn in red).
 */
public class PatternLockViewFixed extends View {
    public static final Logger2 LOG = Logger2.create(PatternLockViewFixed.class);
    public static final int SIZE = 3;

    public final ArrayList<PatternLockListener> patternListeners = new ArrayList<>();
    /**
     * Per-cell animation and line state, created once in the constructor and reused; clearPattern
     * resets the entries rather than replacing them.
     */
    public final DotState[][] dotStates = new DotState[SIZE][SIZE];
    /**
     * Mirrors pattern for quick lookup, so each dot can be picked only once per drawing.
     */
    public final boolean[][] selectedDots = new boolean[SIZE][SIZE];
    /**
     * Dots in the order they were picked, at most 9, since each cell enters once.
     */
    public final ArrayList<Dot> pattern = new ArrayList<>(SIZE * SIZE);
    public final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();

    public float dotNormalSize;
    public float dotSelectedSize;
    public float dotAnimationFrom;
    public float dotAnimationTo;
    public long dotAnimationDuration = 190L;
    public Interpolator dotAnimationInterpolator = new DecelerateInterpolator();
    public int normalColor = 0xFF9E9E9E;
    public int correctColor = 0xFF1E88E5;
    public int wrongColor = 0xFFE53935;

    public int viewMode = 0;
    public boolean inStealthMode = false;
    public boolean tactileFeedbackEnabled = true;
    public boolean inputEnabled = true;
    public boolean patternInProgress = false;
    /**
     * Last finger position, where the path's loose end is drawn while a drawing is in progress.
     */
    public float inProgressX = -1f;
    public float inProgressY = -1f;
    /**
     * Size of one grid cell in pixels, 0 until onSizeChanged runs.
     */
    public float cellWidth;
    public float cellHeight;

    public PatternLockViewFixed(Context context) {
        this(context, null);
    }

    public PatternLockViewFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are in dp; at density 2 a dot is 20 px across normally and 48 px when picked.
        dotNormalSize = 10f * density;
        dotSelectedSize = 24f * density;
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setStrokeWidth(3f * density);
        for (int row = 0; row < SIZE; row++) {
            for (int column = 0; column < SIZE; column++) {
                DotState state = new DotState();
                state.animatedValue = dotNormalSize;
                dotStates[row][column] = state;
            }
        }
    }

    /** The digits of the pattern in drawing order, for example "0124" for an L shape. */
    public static String patternToString(PatternLockViewFixed view, List pattern) {
        // A null list gives an empty string. Each dot adds one digit, so the length equals the dot
        // count.
        if (pattern == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(pattern.size());
        for (Object o : pattern) {
            Dot dot = (Dot) o;
            sb.append(dot.row * SIZE + dot.column);
        }
        return sb.toString();
    }

    public void clearPattern() {
        pattern.clear();
        for (int row = 0; row < SIZE; row++) {
            for (int column = 0; column < SIZE; column++) {
                selectedDots[row][column] = false;
                DotState state = dotStates[row][column];
                // Running line animators are cancelled so they cannot move a dot's line end after
                // the reset.
                if (state.animator != null) {
                    state.animator.cancel();
                    state.animator = null;
                }
                state.animatedValue = dotNormalSize;
                // Float.MIN_VALUE marks that no incoming line is in progress, and onDraw checks
                // for it.
                state.currentX = Float.MIN_VALUE;
                state.currentY = Float.MIN_VALUE;
            }
        }
        // Resetting the mode means a new drawing after a wrong one starts in the normal colour.
        viewMode = 0;
        invalidate();
    }

    public void setViewMode(int mode) {
        viewMode = mode;
        invalidate();
    }

    public void setInStealthMode(boolean stealth) {
        inStealthMode = stealth;
        invalidate();
    }

    public void setTactileFeedbackEnabled(boolean enabled) {
        tactileFeedbackEnabled = enabled;
    }

    public void setInputEnabled(boolean enabled) {
        inputEnabled = enabled;
    }

    /** Animates the dot size from one value to another; endRunnable runs when it ends. */
    public void startDotAnimation(float from, float to, long duration, Interpolator interpolator, Listener listener, PatternLayoutRunnable endRunnable) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.addUpdateListener(new AnimatorUpdateDispatcher(1, this, listener));
        // With no end runnable, the animation simply stops at the "to" value.
        if (endRunnable != null) {
            animator.addListener(new RunnableAnimatorListener(endRunnable));
        }
        animator.setInterpolator(interpolator);
        animator.setDuration(duration);
        animator.start();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: a width of 600 with 30 px padding on each side gives cells 180 px wide.
        cellWidth = (w - getPaddingLeft() - getPaddingRight()) / (float) SIZE;
        cellHeight = (h - getPaddingTop() - getPaddingBottom()) / (float) SIZE;
    }

    public float centerX(int column) {
        // With those cells, centerX(1) is 30 + 180 + 90 = 300.
        return getPaddingLeft() + column * cellWidth + cellWidth / 2f;
    }

    public float centerY(int row) {
        return getPaddingTop() + row * cellHeight + cellHeight / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Picked dots and the path share one colour: red in mode 2, blue otherwise.
        int color = viewMode == 2 ? wrongColor : correctColor;
        // In stealth mode the path and the picked colours stay hidden, except while a wrong
        // pattern is shown.
        boolean drawPath = !inStealthMode || viewMode == 2;
        if (drawPath && !pattern.isEmpty()) {
            pathPaint.setColor(color);
            // rewind clears the contours but keeps the path's storage, since the path is rebuilt
            // on every frame.
            path.rewind();
            Dot first = pattern.get(0);
            path.moveTo(centerX(first.column), centerY(first.row));
            for (int i = 1; i < pattern.size(); i++) {
                Dot dot = pattern.get(i);
                DotState state = dotStates[dot.row][dot.column];
                // A dot still being reached by its line animation ends the path where the line is.
                if (state.animator != null && state.currentX != Float.MIN_VALUE) {
                    path.lineTo(state.currentX, state.currentY);
                } else {
                    path.lineTo(centerX(dot.column), centerY(dot.row));
                }
            }
            // The loose end to the finger exists only while a drawing is in progress; after the
            // finger lifts, the path ends at the last dot.
            if (patternInProgress) {
                path.lineTo(inProgressX, inProgressY);
            }
            canvas.drawPath(path, pathPaint);
        }
        for (int row = 0; row < SIZE; row++) {
            for (int column = 0; column < SIZE; column++) {
                boolean selected = selectedDots[row][column] && drawPath;
                dotPaint.setColor(selected ? color : normalColor);
                // Stealth mode draws every dot at its normal size, hiding which ones grew.
                float radius = (inStealthMode ? dotNormalSize : dotStates[row][column].animatedValue) / 2f;
                canvas.drawCircle(centerX(column), centerY(row), radius, dotPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false for disabled input lets the event go to the parent.
        if (!inputEnabled || !isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch wipes the previous drawing and any red wrong mode before the
                // listeners hear the start.
                clearPattern();
                patternInProgress = true;
                inProgressX = x;
                inProgressY = y;
                for (PatternLockListener listener : patternListeners) {
                    listener.onPatternStart();
                }
                // The first dot can be picked on touch-down if the touch lands inside a hit area.
                detectAndAddHit(x, y);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                inProgressX = x;
                inProgressY = y;
                detectAndAddHit(x, y);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                patternInProgress = false;
                // A lift with no dot picked reports nothing.
                if (!pattern.isEmpty()) {
                    // Listeners get a copy, so a later clearPattern does not empty the list they
                    // hold.
                    ArrayList<Dot> detected = new ArrayList<>(pattern);
                    for (PatternLockListener listener : patternListeners) {
                        listener.onPatternDetected(detected);
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                patternInProgress = false;
                clearPattern();
                for (PatternLockListener listener : patternListeners) {
                    listener.onPatternCancelled();
                }
                return true;
            default:
                return false;
        }
    }

    /** Adds the dot under the finger, and any dot passed over on the way from the last one. */
    public void detectAndAddHit(float x, float y) {
        // Before the first layout the cells have no size and the division below would be
        // meaningless, so nothing is picked.
        if (cellWidth <= 0 || cellHeight <= 0) {
            return;
        }
        // Truncation maps a point to its cell. A point slightly outside the padding can truncate
        // to 0, but the hit-radius test below then rejects it.
        int column = (int) ((x - getPaddingLeft()) / cellWidth);
        int row = (int) ((y - getPaddingTop()) / cellHeight);
        if (row < 0 || row >= SIZE || column < 0 || column >= SIZE) {
            return;
        }
        // Only the inner part of a cell counts as a hit, so diagonals can pass between dots.
        float hitRadius = Math.min(cellWidth, cellHeight) * 0.35f;
        // Example: with 180 px cells the radius is 63 px, so a touch at x 350 in column 1 (centre
        // 300) is 50 px off and counts, while x 370 does not.
        if (Math.abs(x - centerX(column)) > hitRadius || Math.abs(y - centerY(row)) > hitRadius) {
            return;
        }
        // Passing over a dot already picked adds nothing, so each dot appears once.
        if (selectedDots[row][column]) {
            return;
        }
        if (!pattern.isEmpty()) {
            Dot last = pattern.get(pattern.size() - 1);
            int dRow = row - last.row;
            int dColumn = column - last.column;
            // A straight jump over a middle dot picks that dot up too.
            if (Math.abs(dRow) != 1 && Math.abs(dColumn) != 1) {
                // Example: from (0,0) to (0,2) the difference is (0,2), and halving gives the
                // middle dot (0,1); from (0,0) to (2,2) the middle is (1,1). A move such as (0,0)
                // to (2,1) has a step of 1 on one axis and skips this check.
                int midRow = last.row + (dRow / 2);
                int midColumn = last.column + (dColumn / 2);
                if ((dRow % 2 == 0) && (dColumn % 2 == 0) && !selectedDots[midRow][midColumn]) {
                    addDot(midRow, midColumn);
                }
            }
        }
        addDot(row, column);
    }

    public void addDot(int row, int column) {
        // The previous dot is taken before the new one is added, because the new line animation
        // starts from it.
        Dot previous = pattern.isEmpty() ? null : pattern.get(pattern.size() - 1);
        selectedDots[row][column] = true;
        pattern.add(new Dot(row, column));
        if (tactileFeedbackEnabled) {
            // FLAG_IGNORE_GLOBAL_SETTING makes the vibration follow only this view's setting, not
            // the system haptic switch.
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        }
        // Stealth mode skips both animations, so its dots get no animator and keep their normal
        // size.
        if (inStealthMode) {
            return;
        }
        DotState state = dotStates[row][column];
        // The dot grows, then shrinks back through PatternLayoutRunnable with the stored range.
        dotAnimationFrom = dotSelectedSize;
        dotAnimationTo = dotNormalSize;
        // The grow step takes half of dotAnimationDuration, which is 95 ms with the default of
        // 190.
        startDotAnimation(dotNormalSize, dotSelectedSize, dotAnimationDuration / 2, dotAnimationInterpolator, state,
                new PatternLayoutRunnable(this, state));
        if (previous != null) {
            float startX = centerX(previous.column);
            float startY = centerY(previous.row);
            // The line end starts at the previous dot's centre, so onDraw shows no jump before the
            // first frame.
            state.currentX = startX;
            state.currentY = startY;
            ValueAnimator lineAnimator = ValueAnimator.ofFloat(0f, 1f);
            lineAnimator.addUpdateListener(new PatternDotAnimator(this, state, startX, centerX(column), startY, centerY(row)));
            lineAnimator.addListener(new ClearAnimatorListener(state));
            lineAnimator.setInterpolator(dotAnimationInterpolator);
            // The line reaches the new dot in 100 ms.
            lineAnimator.setDuration(100L);
            // Storing the animator is what tells onDraw to use currentX and currentY instead of
            // the dot's centre.
            state.animator = lineAnimator;
            lineAnimator.start();
        }
    }

    /** One cell of the grid. */
    public static final class Dot {
        public final int row;
        public final int column;

        public Dot(int row, int column) {
            this.row = row;
            this.column = column;
        }

        @Override
        public String toString() {
            return "(Row = " + row + ", Col = " + column + ")";
        }
    }

    /** Animation state a dot keeps between frames: its running line animator. */
    public static class Listener {
        /**
         * Set in addDot for the incoming line; clearPattern cancels it and sets it back to null.
         */
        public ValueAnimator animator;
    }

    /** Per-dot drawing state: the animated size and where its incoming line currently ends. */
    public static class DotState extends Listener {
        /**
         * Current diameter in pixels, between the normal and picked sizes; onDraw halves it for
         * the radius.
         */
        public float animatedValue;
        public float currentX = Float.MIN_VALUE;
        public float currentY = Float.MIN_VALUE;
    }
}
