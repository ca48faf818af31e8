/*
 * Shows a label as a short toast just below a long-pressed view and vibrates for 50 ms as
 * feedback.
 */
package app.ui.dialog;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.widget.Toast;

import com.welvelix.common.ui.view.TitleBar;

import app.analytics.Logger2;
import app.foreground.SystemUtils;
import phone.clean.master.battery.antivirus.ora.R;

public final class TitleBarLongClickListener implements View.OnLongClickListener {
    public final TitleBar titleBar;
    public final CharSequence message;

    public TitleBarLongClickListener(TitleBar titleBar, String message) {
        this.titleBar = titleBar;
        this.message = message;
    }

    @Override
    public final boolean onLongClick(View view) {
        int flags = TitleBar.FLAGS;
        View titleBar = this.titleBar;
        titleBar.getClass();
        // Shows the label as a toast just below the pressed view, then vibrates briefly
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        int offsetX = x - titleBar.getResources().getDimensionPixelOffset(R.dimen.th_menu_toast_offset_x);
        // Example: a view at x=20 with an offset of 48 gives -28, which is clamped to 0 so the
        // toast never starts left of the screen edge.
        int clampedX = offsetX < 0 ? 0 : offsetX;
        int height = view.getHeight();
        // y places the toast below the view's bottom edge, plus a margin taken from the dimension
        // resource.
        int offsetY = titleBar.getResources().getDimensionPixelOffset(R.dimen.th_menu_toast_offset_y) + height + y;
        Toast toast = Toast.makeText(titleBar.getContext(), message, 0);
        // Gravity 51 is TOP|LEFT, so both offsets count from the screen's top-left corner,
        // matching the on-screen location read above.
        toast.setGravity(51, clampedX, offsetY);
        toast.show();
        Context context = titleBar.getContext();
        Logger2 logger = SystemUtils.log;
        Vibrator systemService = (Vibrator) context.getSystemService("vibrator");
        if (systemService != null) {
            systemService.vibrate(50);
        }
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
