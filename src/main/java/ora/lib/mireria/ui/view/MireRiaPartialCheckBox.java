/*
 * Image checkbox with a third, partial state, shown by swapping drawables. setCheckState stores
 * the state and picks an icon from the state and the enabled flag. setChecked, toggle and
 * setEnabled all go through it, so each change redraws the icon.
 */
package ora.lib.mireria.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;

import phone.clean.master.battery.antivirus.ora.R;

public class MireRiaPartialCheckBox extends AppCompatImageView implements Checkable
{
    // 1 = checked, 2 = unchecked, 3 = partially checked
    public int checkState = 2;

    public MireRiaPartialCheckBox(Context context, AttributeSet attrs)
    {
        super(context, attrs, 0);
    }

    public int getCheckState()
    {
        return checkState;
    }

    @Override
    public final boolean isChecked()
    {
        // Only state 1 counts as checked, so a partial box reads as unchecked and toggle moves it
        // to checked.
        return getCheckState() == 1;
    }

    public void setCheckState(int state)
    {
        checkState = state;
        if (isEnabled())
        {
            // A state value outside 1 to 3 leaves the current image in place.
            switch (checkState)
            {
                case 1:
                    setImageResource(R.drawable.th_ic_vector_checked);
                    break;
                case 2:
                    setImageResource(R.drawable.th_ic_vector_unchecked);
                    break;
                case 3:
                    setImageResource(R.drawable.th_ic_vector_partial_checked);
                    break;
            }
        }
        else
        {
            // A disabled box has only two looks: checked, or the unselected icon for both
            // unchecked and partial.
            if (checkState == 1)
                setImageResource(R.drawable.ic_vector_junk_checked_disabled);
            else
                setImageResource(R.drawable.ic_vector_junk_unselected_disable);
        }
    }

    @Override
    public final void toggle()
    {
        setChecked(!isChecked());
    }

    @Override
    public void setChecked(boolean checked)
    {
        if (checked) setCheckState(1);
        else setCheckState(2);
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        // Re-applies the current state so the icon switches between the enabled and disabled
        // looks.
        setCheckState(checkState);
    }
}
