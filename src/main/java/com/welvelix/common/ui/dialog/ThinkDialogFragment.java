/*
 * Base dialog fragment that applies a frameless style chosen from the host activity's theme. It
 * also holds a builder subclass that copies its own title and text-color fields onto the parent
 * builder before the AlertDialog is created. createDialog posts a task to the main thread and then
 * builds a dialog from a fresh builder.
 */
package com.welvelix.common.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;

import androidx.fragment.app.DialogFragment;

import com.ironsource.qx_2;

import phone.clean.master.battery.antivirus.ora.R;

public abstract class ThinkDialogFragment extends DialogFragment {

    public static final int defaultStyle = 0;

    public final androidx.appcompat.app.AlertDialog createDialog() {
        // The handler is on the main looper, so the posted task runs on the UI thread after the
        // current message finishes, not inside this call.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new qx_2(this, 3));

        ThDialog.ThDialogBuilder builder = new ThDialog.ThDialogBuilder(getActivity());

        return builder.create();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Context context = getActivity();
        // Without an activity there is no theme to read, so setStyle is skipped and the fragment
        // keeps its default style.
        if (context == null) {
            return;
        }

        TypedValue thNoFrameDialogThemeValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.thNoFrameDialogTheme, thNoFrameDialogThemeValue, true);
        int style;
        // resourceId is 0 when the theme lacks thNoFrameDialogTheme, and the ThDialogFragment
        // style is used instead.
        if (thNoFrameDialogThemeValue.resourceId != 0) {
            style = thNoFrameDialogThemeValue.resourceId;
        } else {
            style = R.style.ThDialogFragment;
        }
        setStyle(STYLE_NO_FRAME, style);

    }

    /** A dialog fragment shown for a host (an activity or a fragment). */
    public static class HostedDialogFragment<H> extends ThDialog.ThDialogFragment<H> {}

    /** The dialog builder with title and customTextColor (the negative button's) under these names. */
    public static class Builder extends ThDialog.ThDialogBuilder {
        public CharSequence title;
        /**
         * customTextColor is copied to the negative button only when this is true, which keeps a
         * color value of 0 distinct from no color set.
         */
        public boolean hasCustomTextColor;
        public int customTextColor;

        public Builder(Context context) {
            super(context);
        }

        @Override
        public androidx.appcompat.app.AlertDialog create() {
            // A null title leaves any titleText already on the parent builder unchanged.
            if (title != null) titleText = title;
            if (hasCustomTextColor) {
                negativeButtonColorSet = true;
                negativeButtonColor = customTextColor;
            }
            return super.create();
        }
    }
}
