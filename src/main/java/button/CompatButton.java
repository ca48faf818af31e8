package button;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/** The base of the app's own buttons. */
public class CompatButton extends AppCompatButton {
    public CompatButton(Context context) {
        super(context);
    }

    public CompatButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
