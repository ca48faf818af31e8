// Stand-in for Material's clear-text end icon delegate, which Material 1.3.0 keeps package-private:
// it clears the attached field and shows the clear icon only while the field holds text.
package textfield;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public class ClearTextDelegate {
    public TextInputLayout textInputLayout;
    public EditText editText;

    public void updateEndIcon() {
        if (textInputLayout != null && editText != null) {
            // Visibility follows the text alone, without Material's focus check or icon animation.
            textInputLayout.setEndIconVisible(editText.getText() != null && editText.getText().length() > 0);
        }
    }
}
