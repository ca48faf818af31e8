/*
 * Text watcher that, while the field's p flag is set, keeps its M flag in step with whether the
 * text is empty.
 */
package materialedit;

import android.text.Editable;
import android.text.TextWatcher;

import com.rengwuxian.materialedittext.MaterialEditText;

public final class FloatingLabelWatcher implements TextWatcher {
    public final MaterialEditText editText;

    public FloatingLabelWatcher(MaterialEditText editText) {
        this.editText = editText;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (this.editText.p) {
            // Empty text with M true sets M false and calls i; non-empty text with M false sets M
            // true and calls k(false). Unchanged states call nothing, so the helper from
            // MaterialEditText.c is called once per transition, not once per keystroke.
            if (s.length() == 0) {
                MaterialEditText materialEditText = this.editText;
                if (materialEditText.M) {
                    materialEditText.M = false;
                    MaterialEditText.c(materialEditText).i();
                }
            } else if (!this.editText.M) {
                this.editText.M = true;
                MaterialEditText.c(this.editText).k(false);
            }
        }
    }
}
