/*
 * An image view that draws a tri-state check box. setCheckState picks a checked, unchecked or
 * partially checked vector drawable and tints it: checked and partial use one color, unchecked
 * another. Both colors can come from styled attributes. Enabled is shown as full alpha and
 * disabled as half, and setEnabled re-applies the current state so the alpha keeps in step.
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

public class PartialCheckBox extends AppCompatImageView {

    /**
     * Tint for states 1 and 3: index 0 of the styled array, else the th_primary color.
     */
    public final int checkedColor;
    public int uncheckedColor = Color.parseColor("#737373");

    // 1=checked, 2=unchecked, 3=partial
    public int checkState = 2;

    public PartialCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        if (attrs == null) {
            checkedColor = CompatUtils.getColor(context, R.color.th_primary);
        } else {
            // Index 0 gives the checked tint and index 1 the unchecked tint; each falls back to
            // its default when the attribute is absent.
            TypedArray arr = context.obtainStyledAttributes(attrs, AttrIds.attrsIcon, 0, 0);
            checkedColor = arr.getColor(0, CompatUtils.getColor(context, R.color.th_primary));
            uncheckedColor = arr.getColor(1, uncheckedColor);
            arr.recycle();
        }
    }

    public int getCheckState() {
        return checkState;
    }

    /**
     * The constructor sets no drawable for the initial state 2; the icon appears only once this
     * method is called.
     */
    public void setCheckState(final int state) {
        if (isEnabled()) {
            setAlpha(1.0f);
        } else {
            setAlpha(0.5f);
        }
        checkState = state;
        // A value other than 1, 2 or 3 is still stored and still sets the alpha, but leaves the
        // previous drawable and tint in place.
        switch (state) {
            case 1:
                setImageResource(R.drawable.th_ic_vector_checked);
                setColorFilter(checkedColor);
                break;
            case 2:
                setImageResource(R.drawable.th_ic_vector_unchecked);
                setColorFilter(uncheckedColor);
                break;
            case 3:
                setImageResource(R.drawable.th_ic_vector_partial_checked);
                setColorFilter(checkedColor);
                break;
        }
    }

    /**
     * Re-applies the check state so that the alpha follows the enabled state.
     *
     * @param enabled Whether it can be clicked
     */
    @Override
    public void setEnabled(boolean enabled) {
        // The enabled flag must be updated before the state is re-applied, because setCheckState
        // reads isEnabled to choose the alpha.
        super.setEnabled(enabled);
        setCheckState(checkState);
    }
}
