// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served by the registry.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

/** A line at the bottom, under the selected tab, sliding with the pager's scroll. */
public class LinePagerIndicator extends View implements IPagerIndicator {
    /** The line spans the whole tab. */
    public static final int MODE_MATCH_EDGE = 0;
    /** The line spans the tab's content. */
    public static final int MODE_WRAP_CONTENT = 1;
    /** The line has the width set by setLineWidth, centred under the tab. */
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();
    private int mode = MODE_MATCH_EDGE;
    private float lineWidth;
    private float lineHeight;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.FILL);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    /**
     * Only the first color is used; the library blends between the listed colors as the pager
     * scrolls.
     */
    public void setColors(Integer... colors) {
        if (colors != null && colors.length > 0) {
            paint.setColor(colors[0]);
        }
    }

    @Override
    public void onPageScrolled(ViewGroup titles, int position, float positionOffset) {
        int count = titles.getChildCount();
        if (count == 0 || position < 0 || position >= count) {
            return;
        }
        View current = titles.getChildAt(position);
        View next = titles.getChildAt(Math.min(position + 1, count - 1));
        // Always linear here; the library lets start and end interpolators ease the two edges
        // separately.
        float left = edge(current, true) + (edge(next, true) - edge(current, true)) * positionOffset;
        float right = edge(current, false) + (edge(next, false) - edge(current, false)) * positionOffset;
        line.set(left, getHeight() - lineHeight, right, getHeight());
        invalidate();
    }

    private float edge(View tab, boolean left) {
        float start = tab.getLeft();
        float end = tab.getRight();
        if (mode == MODE_EXACTLY) {
            float center = (start + end) / 2;
            return left ? center - lineWidth / 2 : center + lineWidth / 2;
        }
        if (mode == MODE_WRAP_CONTENT && tab instanceof ViewGroup && ((ViewGroup) tab).getChildCount() > 0) {
            View content = ((ViewGroup) tab).getChildAt(0);
            return left ? start + content.getLeft() : start + content.getRight();
        }
        return left ? start : end;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Square corners here; the library draws a rounded rect with a settable radius.
        canvas.drawRect(line, paint);
    }
}
