/*
 * A clickable text span drawn in a fixed colour with an underline; subclasses must supply onClick.
 */
package applock.anim;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class ColoredLinkSpan extends ClickableSpan {
    public final boolean underline;
    public final int color;

    public ColoredLinkSpan(int color) {
        this.color = color;
        // Always true, since no constructor takes another value.
        this.underline = true;
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        // Replaces the paint's default link colour, so the span shows this colour instead.
        textPaint.setColor(this.color);
        textPaint.setUnderlineText(this.underline);

    }
}
