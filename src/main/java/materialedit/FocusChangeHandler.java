/*
 * Focus listener for a MaterialEditText: when both its p and q flags are set, gaining focus calls
 * k(false) and losing it calls i on the helper from MaterialEditText.d.
 */
package materialedit;

import android.view.View;

import com.rengwuxian.materialedittext.MaterialEditText;

public final class FocusChangeHandler implements View.OnFocusChangeListener {
    public final MaterialEditText editText;

    public FocusChangeHandler(MaterialEditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (this.editText.p && this.editText.q) {
            if (hasFocus) {
                MaterialEditText.d(this.editText).k(false);
            } else {
                MaterialEditText.d(this.editText).i();
            }
        }
        // Then passes the event on to v0 when one is set, so an outside listener still sees each
        // focus change.
        View.OnFocusChangeListener onFocusChangeListener = this.editText.v0;
        if (onFocusChangeListener != null) {
            onFocusChangeListener.onFocusChange(v, hasFocus);
        }
    }
}
