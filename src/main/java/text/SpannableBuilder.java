/*
 * Collects text in a SpannableStringBuilder and keeps one piece open at a time. Each append or
 * build first closes the open piece by laying size and bold spans over exactly that piece's range,
 * then resets the style. build() finally sets the text on the view, if there is one, and returns
 * the same builder object.
 */
package text;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

/**
 * Builds styled text piece by piece: append a piece, then setSize (in sp) and bold apply to the
 * piece last appended; the style of a piece is fixed when the next one is appended or on build.
 */
public final class SpannableBuilder {
    public final TextView view;
    public final SpannableStringBuilder text = new SpannableStringBuilder();
    /**
     * Public and set directly by callers; it is cleared after every piece, so it has to be set
     * again for each piece that should be bold.
     */
    public boolean bold;
    /**
     * -1 means no piece is open, so applyStyle lays no span.
     */
    private int pieceStart = -1;
    /**
     * -1, or any value of 0 or less, leaves the piece at the view's own text size.
     */
    private int sizeSp = -1;

    private SpannableBuilder(TextView view) {
        this.view = view;
    }

    public static SpannableBuilder of(TextView view) {
        return new SpannableBuilder(view);
    }

    public SpannableBuilder append(CharSequence piece) {
        applyStyle();
        // The start is taken before appending, so the span covers only the new piece; for example,
        // appending "12" then " MB" gives ranges 0 to 2 and 2 to 5.
        pieceStart = text.length();
        text.append(piece);
        return this;
    }

    public SpannableBuilder setSize(int sp) {
        sizeSp = sp;
        return this;
    }

    public SpannableStringBuilder build() {
        applyStyle();
        if (view != null) {
            view.setText(text);
        }
        return text;
    }

    private void applyStyle() {
        // An empty piece leaves pieceStart equal to the length, and a span over no characters is
        // skipped.
        if (pieceStart >= 0 && pieceStart < text.length()) {
            if (sizeSp > 0) {
                // The true flag makes the size density-independent, and EXCLUSIVE_EXCLUSIVE keeps
                // later appends from taking on the span.
                text.setSpan(new AbsoluteSizeSpan(sizeSp, true), pieceStart, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (bold) {
                text.setSpan(new StyleSpan(Typeface.BOLD), pieceStart, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Resetting here confines each style to one piece; for example, after setSize(20) on "12",
        // the next piece " MB" has no size span unless set again.
        pieceStart = -1;
        sizeSp = -1;
        bold = false;
    }
}
