/*
 * Dialog view binder that, when the guide's title layout is bound, puts the app's big launcher
 * icon into its iv_app_icon image view.
 */
package v4;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.welvelix.common.ui.dialog.ThDialog;

import phone.clean.master.battery.antivirus.ora.R;

/**
 * Fills the OnePlus anti-kill guide's title layout once it is inflated: the app's big launcher
 * icon over the guide picture. The target is the app's information; the type picks the layout
 * it fills (13 the OnePlus title).
 */
public final class OnePlusGuideClickListener implements ThDialog.ThDialogBuilder.ViewBinder {
    public final Object target;
    public final int type;

    public OnePlusGuideClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void bindView(View view) {
        // A layout without iv_app_icon gives null here and is left unchanged; the drawable is
        // resolved against the bound view's own context, so it follows that view's theme.
        ImageView appIcon = (ImageView) view.findViewById(R.id.iv_app_icon);
        if (appIcon != null) {
            appIcon.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.ic_launcher_big));
        }
    }
}
