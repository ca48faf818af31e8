/*
 * Shows the "lock apps after device locked" message as a short toast near the bottom of the
 * screen, taking the context and vertical offset from a ToastParams. When the ROM check is true,
 * or no layout inflater is available, it uses the plain system toast; otherwise it inflates a
 * custom toast layout. Any exception goes to the crash reporter, so run does not throw.
 */
package applock.anim;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.analytics.CrashReporter;
import jallatro.OppoRom;

import phone.clean.master.battery.antivirus.ora.R;

public final class ShowToastTask implements Runnable {
    public final ToastParams host;

    public ShowToastTask(ToastParams toastParams) {
        this.host = toastParams;
    }

    @Override
    public final void run() {
        ToastParams params = this.host;

        try {
            LayoutInflater inflater = (LayoutInflater) params.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Either condition selects the standard toast, so a missing inflater never reaches the
            // inflate call.
            if (OppoRom.isOppo() || inflater == null) {
                Toast toast = Toast.makeText(params.context.getApplicationContext(), R.string.toast_lock_apps_after_device_locked, Toast.LENGTH_SHORT);
                // yOffset moves the toast up from the bottom edge; for example, 200 lifts it 200
                // px.
                toast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, params.yOffset);
                toast.show();
            }else {
                // The text view is looked up by its id, so the
                // layout must contain that id.
                View view = inflater.inflate(R.layout.view_custom_toast, (ViewGroup)null);
                ((TextView)view.findViewById(R.id.text)).setText(R.string.toast_lock_apps_after_device_locked);
                // Built on the application context rather than params.context, as in the other
                // branch.
                Toast toast = new Toast(params.context.getApplicationContext());
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setView(view);
                toast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, params.yOffset);
                toast.show();
            }
        } catch (Exception e) {
            // The failure is recorded and swallowed, and no toast appears.
            CrashReporter.getInstance().recordException(e);
        }

    }
}
