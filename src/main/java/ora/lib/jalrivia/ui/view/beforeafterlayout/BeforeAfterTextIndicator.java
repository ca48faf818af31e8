/*
 * Shows the before and after labels in two wrappers whose widths split the view at the slider
 * position. The labels' widths are fixed once at construction, and setSliderPosition resizes the
 * wrappers on each slider move.
 */
package ora.lib.jalrivia.ui.view.beforeafterlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import phone.clean.master.battery.antivirus.ora.R;

public class BeforeAfterTextIndicator extends FrameLayout {
    public final View beforeWrap;
    public final View afterWrap;

    public BeforeAfterTextIndicator(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);

        // Find the before/after wrappers after inflating layout
        View inflatedView = LayoutInflater.from(context).inflate(R.layout.view_photo_compress_before_after_text_indicator, this);

        beforeWrap = inflatedView.findViewById(R.id.v_tv_before_wrap);
        afterWrap = inflatedView.findViewById(R.id.v_tv_after_wrap);

        View beforeTv = this.findViewById(R.id.tv_before);
        // Each label is measured with at most 2000 px each way, and its layout width is pinned to
        // that measured width.
        beforeTv.measure(View.MeasureSpec.makeMeasureSpec(2000, 0x80000000 /* AT_MOST */), View.MeasureSpec.makeMeasureSpec(2000, 0x80000000 /* AT_MOST */));
        ViewGroup.LayoutParams beforeParams = beforeTv.getLayoutParams();
        beforeParams.width = beforeTv.getMeasuredWidth();
        beforeTv.setLayoutParams(beforeParams);

        View afterTv = this.findViewById(R.id.tv_after);
        afterTv.measure(View.MeasureSpec.makeMeasureSpec(2000, 0x80000000 /* AT_MOST */), View.MeasureSpec.makeMeasureSpec(2000, 0x80000000 /* AT_MOST */));
        ViewGroup.LayoutParams afterParams = afterTv.getLayoutParams();
        afterParams.width = afterTv.getMeasuredWidth();

        afterTv.setLayoutParams(afterParams);
    }

    public void setSliderPosition(final float position) {
        ViewGroup.LayoutParams beforeParams = beforeWrap.getLayoutParams();
        // Example: width 1000 and position 100 give 600 for before and 400 for after. The position
        // is truncated to int, and for odd widths the two widths add up to one pixel less than the
        // view width.
        beforeParams.width = getWidth() / 2 + (int) position;
        beforeWrap.setLayoutParams(beforeParams);

        ViewGroup.LayoutParams afterParams = afterWrap.getLayoutParams();

        afterParams.width = getWidth() / 2 - (int) position;
        afterWrap.setLayoutParams(afterParams);

        invalidate();
    }
}
