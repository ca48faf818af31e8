/*
 * A dial key that shows a centred title or icon above a smaller subtitle, sizing text and icon
 * from its own measured size. setTheme must be called before setTitle or setSubtitle, because
 * those read the theme's colours when they first build their text views. onMeasure picks the cell
 * size and scales the children to it. onLayout then centres the children and moves the title or
 * icon up by half the subtitle height, so the whole group sits in the middle. code holds an
 * integer the caller attaches to the key.
 */
package applock.anim;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import phone.clean.master.battery.antivirus.ora.R;

public final class DialCellView extends ViewGroup {
    public TextView titleView;
    public TextView subtitleView;

    public ImageView iconView;

    /**
     * Caller-defined value, read and written through getCode and setCode.
     */
    public int code;
    /**
     * Read only when the title or subtitle view is first created; if it is still null at that
     * point, an exception is thrown.
     */
    public DialTheme theme;

    public DialCellView(Context context) {
        super(context);
    }


    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = this.getMeasuredWidth();
        int height = this.getMeasuredHeight();
        int bottomEdge = 0;
        int offsetY;
        if (this.subtitleView != null) {
            // Moves the title and icon up by half the subtitle height; for example, a 40 px
            // subtitle gives offsetY = -20.
            offsetY = -(int)((double)this.subtitleView.getMeasuredHeight() / 2.0D);
        } else {
            offsetY = 0;
        }

        int childLeft;
        int childTop;
        int childRight;
        if (this.titleView != null) {
            childLeft = (width - this.titleView.getMeasuredWidth()) / 2;
            childTop = (height - this.titleView.getMeasuredHeight()) / 2 + offsetY;
            childRight = this.titleView.getMeasuredWidth() + childLeft;
            // bottomEdge keeps the lower edge of the last view laid out. If both title and icon
            // exist, the icon's edge wins; with neither, it stays 0.
            bottomEdge = this.titleView.getMeasuredHeight() + childTop;
            this.titleView.layout(childLeft, childTop, childRight, bottomEdge);
        }

        if (this.iconView != null) {
            childLeft = (width - this.iconView.getMeasuredWidth()) / 2;
            childTop = (height - this.iconView.getMeasuredHeight()) / 2 + offsetY;
            childRight = this.iconView.getMeasuredWidth() + childLeft;
            bottomEdge = this.iconView.getMeasuredHeight() + childTop;
            this.iconView.layout(childLeft, childTop, childRight, bottomEdge);
        }

        // The subtitle overlaps the bottom of the title or icon by 30% of its height.
        if (this.subtitleView != null) {
            childLeft = (width - this.subtitleView.getMeasuredWidth()) / 2;
            // For example, bottomEdge 120 and subtitle height 40 give childTop = 120 - 12 = 108.
            childTop = bottomEdge - (int)((double)this.subtitleView.getMeasuredHeight() * 0.3D);
            childRight = this.subtitleView.getMeasuredWidth() + childLeft;
            int childBottom = this.subtitleView.getMeasuredHeight() + childTop;
            this.subtitleView.layout(childLeft, childTop, childRight, childBottom);
        }

    }


    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = this.getSuggestedMinimumWidth();
        int height = this.getSuggestedMinimumHeight();
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        int mode = View.MeasureSpec.getMode(widthMeasureSpec);
        // AT_MOST takes the larger of the offered size and the minimum, so the cell fills the
        // space given. UNSPECIFIED keeps the suggested minimum.
        switch (mode) {
            case MeasureSpec.AT_MOST:
                width = Math.max(size, width);
                break;
            case MeasureSpec.EXACTLY:
                width = size;
        }

        size = View.MeasureSpec.getSize(heightMeasureSpec);
        mode = View.MeasureSpec.getMode(heightMeasureSpec);
        switch (mode) {
            case MeasureSpec.AT_MOST:
                height = Math.max(size, height);
                break;
            case MeasureSpec.EXACTLY:
                height = size;
        }

        if (this.titleView != null) {
            // Unit 0 is pixels, so a 200 px tall cell gets 100 px title text. measure(0, 0) passes
            // UNSPECIFIED, so the title takes its natural size.
            this.titleView.setTextSize(0, (int)((float)height * 0.5F));
            this.titleView.measure(0, 0);
        }

        if (this.iconView != null) {
            // The icon is forced to half of each dimension; for example, a 200 x 160 cell gives a
            // 100 x 80 icon.
            this.iconView.measure(View.MeasureSpec.makeMeasureSpec((int)((float)width * 0.5F), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec((int)((float)height * 0.5F), View.MeasureSpec.EXACTLY));
        }

        if (this.subtitleView != null) {
            // Subtitle text is 15% of the height, for example 30 px in a 200 px cell.
            this.subtitleView.setTextSize(0, (int)((float)height * 0.15F));
            this.subtitleView.measure(0, 0);
        }

        this.setMeasuredDimension(width, height);
    }

    public int getCode() {
        return this.code;
    }

    public void setCode(int code) {
        this.code = code;
    }


    public void setSubtitle( String subtitle) {
        // Created on the first call only; later calls just replace the text, so colour and font
        // stay from the first call.
        if (this.subtitleView == null) {
            this.subtitleView = new TextView(this.getContext());
            this.subtitleView.setTextColor(this.theme.subtitleColor);
            Typeface typeface = Typeface.create("sans-serif", Typeface.NORMAL);
            this.subtitleView.setTypeface(typeface);
            // Gravity 17 centres the text, and -2 in the params is WRAP_CONTENT.
            this.subtitleView.setGravity(17);
            LayoutParams params = new LayoutParams(-2, -2);
            this.subtitleView.setLayoutParams(params);
            this.addView(this.subtitleView);
        }
        this.subtitleView.setText(subtitle);
    }


    public void setTheme( DialTheme theme) {
        // The new colours are not applied to title or subtitle views that already exist.
        this.theme = theme;
        // The background drawable is set again each time a theme is assigned.
        this.setBackgroundResource(R.drawable.bg_dial_cell_select);
    }


    public void setTitle( String title) {
        // Same lazy creation as setSubtitle, but with the light sans-serif face.
        if (this.titleView == null) {
            this.titleView = new TextView(this.getContext());
            this.titleView.setTextColor(this.theme.titleColor);

            Typeface typeface = Typeface.create("sans-serif-light", Typeface.NORMAL);
            this.titleView.setTypeface(typeface);
            this.titleView.setGravity(17);
            LayoutParams params = new LayoutParams(-2, -2);
            this.titleView.setLayoutParams(params);

            this.addView(this.titleView);
        }

        this.titleView.setText(title);
    }
}
