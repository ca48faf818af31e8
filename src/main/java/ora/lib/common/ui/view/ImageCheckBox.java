/*
 * Image view that works as a checkbox by showing one of two drawables read from XML attributes.
 * Both setChecked and toggle update the checked flag first and then swap the shown image to match
 * it.
 */
package ora.lib.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;

import eventbus.AttributeIds;

public class ImageCheckBox extends AppCompatImageView implements Checkable {
    public Drawable checkedDrawable;
    public Drawable uncheckedDrawable;
    /**
     * The flag starts false, but the constructor applies no image from it, so the first image
     * comes from the superclass until setChecked or toggle runs.
     */
    public boolean checked = false;

    public ImageCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        if (attrs != null) {
            // Index 0 of switchAttrs is read as the checked drawable and index 1 as the unchecked
            // one; with null attrs both stay null.
            TypedArray a = context.obtainStyledAttributes(attrs, AttributeIds.switchAttrs);
            checkedDrawable = a.getDrawable(0);
            uncheckedDrawable = a.getDrawable(1);
            a.recycle();
        }
    }

    @Override
    public final boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        if (checked) {
            setImageDrawable(this.checkedDrawable);
        } else {
            setImageDrawable(this.uncheckedDrawable);
        }
    }

    @Override
    public final void toggle() {
        checked = !checked;
        if (checked) {
            setImageDrawable(this.checkedDrawable);
        } else {
            setImageDrawable(this.uncheckedDrawable);
        }
    }
}
