/*
 * A custom ViewGroup that builds its title and subtitle TextViews lazily, on the first setTitle or
 * setSubtitle call, coloured from the stored KeyTheme. onMeasure sizes each child that exists
 * relative to the key's own height. onLayout then centres the title or icon and hangs the subtitle
 * just under it. An icon view, when present, is sized and placed the same way as the title.
 */
package keypad;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One key of a dial pad: a digit or an icon centred, with its letters just below. The views are
 * made on first use; setTheme must be called before setTitle and setSubtitle.
 */
public final class DialPadKeyView extends ViewGroup {
    public TextView titleView;
    public TextView subtitleView;
    public ImageView iconView;

    /**
     * Key code carried for callers; measuring and layout never read it.
     */
    public int code;
    public KeyTheme theme;

    public DialPadKeyView(Context context) {
        super(context);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setTheme(KeyTheme theme) {
        this.theme = theme;
    }

    public void setTitle(String title) {
        if (titleView == null) {
            // theme must already be set, or reading titleColor throws NullPointerException; the
            // view is added once and reused on later calls.
            titleView = newText("sans-serif-light", theme.titleColor);
        }
        titleView.setText(title);
    }

    public void setSubtitle(String subtitle) {
        if (subtitleView == null) {
            // Like the title, this needs theme set first and adds the view only once.
            subtitleView = newText("sans-serif", theme.subtitleColor);
        }
        subtitleView.setText(subtitle);
    }

    private TextView newText(String family, int color) {
        TextView view = new TextView(getContext());
        view.setTextColor(color);
        view.setTypeface(Typeface.create(family, Typeface.NORMAL));
        view.setGravity(Gravity.CENTER);
        // onMeasure ignores these wrap-content params and measures the text with unspecified specs
        // instead.
        view.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(view);
        return view;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec sizes are taken as they are, whatever their mode, so the key fills what its
        // parent offers.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (titleView != null) {
            // The digit is half the key's height, the letters 15% of it.
            titleView.setTextSize(0, height * 0.5f);
            // measure(0, 0) passes UNSPECIFIED on both axes, so the text takes its natural size at
            // the new text size.
            titleView.measure(0, 0);
        }
        if (iconView != null) {
            // The icon is forced to exactly half the key in each dimension; a 200 by 160 key gives
            // a 100 by 80 icon.
            iconView.measure(MeasureSpec.makeMeasureSpec(width / 2, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height / 2, MeasureSpec.EXACTLY));
        }
        if (subtitleView != null) {
            // Unit 0 is raw pixels, so a 200 px tall key gets 30 px letters here and a 100 px
            // digit above.
            subtitleView.setTextSize(0, height * 0.15f);
            subtitleView.measure(0, 0);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // The main content moves up by half the letters' height so that the pair is centred.
        int offsetY = subtitleView != null ? -subtitleView.getMeasuredHeight() / 2 : 0;
        // With neither a title nor an icon, bottom stays 0 and the subtitle is placed from the
        // key's top edge upward.
        int bottom = 0;
        if (titleView != null) {
            bottom = center(titleView, width, height, offsetY);
        }
        if (iconView != null) {
            // When both a title and an icon exist, the icon's bottom wins because it is laid out
            // last.
            bottom = center(iconView, width, height, offsetY);
        }
        if (subtitleView != null) {
            int left = (width - subtitleView.getMeasuredWidth()) / 2;
            // The letters overlap the main content by 30% of their own height; 40 px tall letters
            // start 12 px above bottom.
            int top = bottom - (int) (subtitleView.getMeasuredHeight() * 0.3f);
            subtitleView.layout(left, top, left + subtitleView.getMeasuredWidth(), top + subtitleView.getMeasuredHeight());
        }
    }

    private static int center(android.view.View child, int width, int height, int offsetY) {
        int left = (width - child.getMeasuredWidth()) / 2;
        // Centres the child vertically, then shifts it by offsetY; height 200, child 100 and
        // offset -15 give top 35.
        int top = (height - child.getMeasuredHeight()) / 2 + offsetY;
        child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        // Returns the child's bottom edge so the caller can hang the subtitle from it.
        return top + child.getMeasuredHeight();
    }
}
