/*
 * An image view that acts as a Checkable: the checked state lives in a boolean, and each
 * setChecked call swaps the picture between a checked and an unchecked icon. toggle goes through
 * setChecked, so the icon follows; writing the public field directly skips the icon change.
 */
package ora.lib.whatsappcleaner.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;

import phone.clean.master.battery.antivirus.ora.R;

public class CheckableImageView extends AppCompatImageView implements Checkable {
    public boolean checked = false;

    public CheckableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        if (checked) {
            setImageResource(R.drawable.ic_menu_checked);
        } else {
            setImageResource(R.drawable.ic_similar_photo_unchecked);
        }
    }

    @Override
    public final void toggle() {
        setChecked(!isChecked());
    }
}
