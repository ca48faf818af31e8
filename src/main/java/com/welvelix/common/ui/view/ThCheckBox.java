/*
 * A two-state check box drawn as a tinted vector image. setChecked stores the flag, swaps between
 * the checked and unchecked drawables with their own tints, and sets full or half alpha according
 * to the enabled state. setEnabled re-applies the stored flag so the alpha follows the new enabled
 * state.
 */
package com.welvelix.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.ui.widget.AttrIds;

import phone.clean.master.battery.antivirus.ora.R;

import compat.CompatUtils;

public class ThCheckBox extends AppCompatImageView {
    public final int checkedColor;
    public int uncheckedColor = Color.parseColor("#737373");
    /**
     * Starts false, but no drawable is set until setChecked is called.
     */
    public boolean checked = false;

    public ThCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs == null) {
            checkedColor = CompatUtils.getColor(context, R.color.th_primary);
        } else {
            // Index 0 of the label attribute array gives the checked tint and index 1 the
            // unchecked tint, each falling back to its default.
            TypedArray arr = context.obtainStyledAttributes(attrs, AttrIds.attrsLabel, 0, 0);
            checkedColor = arr.getColor(0, CompatUtils.getColor(context, R.color.th_primary));
            uncheckedColor = arr.getColor(1, uncheckedColor);
            arr.recycle();
        }
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        if (isEnabled()) {
            setAlpha(1.0f);
        } else {
            setAlpha(0.5f);
        }
        if (checked) {
            setImageResource(R.drawable.th_ic_vector_checked);
            setColorFilter(checkedColor);
        } else {
            setImageResource(R.drawable.th_ic_vector_unchecked);
            setColorFilter(uncheckedColor);
        }
    }

    /**
     * Re-applies the checked state so that the alpha follows the enabled state.
     *
     * @param enabled Whether it can be clicked
     */
    @Override
    public void setEnabled(boolean enabled) {
        // The super call must come first, because setChecked reads isEnabled to pick full or half
        // alpha.
        super.setEnabled(enabled);
        setChecked(checked);
    }
}
