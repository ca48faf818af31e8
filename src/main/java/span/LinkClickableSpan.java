/*
 * Makes a span clickable by running action on tap and draws it in a fixed colour.
 */
package span;

import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A link inside a text: drawn in the given colour without underline; a tap runs the action (a
 * click listener or a runnable).
 */
public final class LinkClickableSpan extends ClickableSpan {
    public final Object action;
    public final Spannable text;
    public final int color;

    public LinkClickableSpan(Object action, Spannable text, int color) {
        this.action = action;
        this.text = text;
        this.color = color;
    }

    @Override
    public void onClick(View widget) {
        // action may be a click listener, which receives the tapped widget, or a Runnable. Any
        // other type makes the tap do nothing.
        if (action instanceof View.OnClickListener) {
            ((View.OnClickListener) action).onClick(widget);
        } else if (action instanceof Runnable) {
            ((Runnable) action).run();
        }
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        // Overrides ClickableSpan's default drawing, which uses the link colour and underlines the
        // text.
        paint.setColor(color);
        paint.setUnderlineText(false);
    }
}
