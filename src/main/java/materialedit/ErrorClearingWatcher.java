/*
 * Text watcher for a MaterialEditText that acts only after each edit: it calls the field's f,
 * clears the shown error unless the field's S flag is set, then queues a redraw. The other two
 * callbacks are left empty.
 */
package materialedit;

import android.text.Editable;
import android.text.TextWatcher;

import com.rengwuxian.materialedittext.MaterialEditText;

public final class ErrorClearingWatcher implements TextWatcher {
    public final MaterialEditText editText;

    public ErrorClearingWatcher(MaterialEditText editText) {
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
        this.editText.f();
        MaterialEditText materialEditText = this.editText;
        if (!materialEditText.S) {
            materialEditText.setError(null);
        }
        this.editText.postInvalidate();
    }
}
