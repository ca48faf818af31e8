/*
 * Confirmation dialog hosted by RealtimeVirusDetectedActivity. onCreateDialog builds a c.a_2 from
 * the host activity with the confirm and confirm-disable-antivirus strings, a continue action
 * wired to NoOpClickListener and a disable action wired to MultiActionClickListener(this, 3), then
 * returns the Dialog from builder.a().
 */
package antivirus.dialog;

import android.app.Dialog;
import android.os.Bundle;

import com.welvelix.common.ui.dialog.c;

import app.ui.dialog.MultiActionClickListener;

import ora.lib.antivirus.ui.activity.RealtimeVirusDetectedActivity;

import phone.clean.master.battery.antivirus.ora.R;

public class DisableAntivirusDialog extends c.c_2<RealtimeVirusDetectedActivity> {
    /**
     * Because it is assigned in a static block instead of inline, it is not a compile-time
     * constant, so other classes read the field at run time.
     */
    public static final int DEFAULT_RESULT;

    static {
        DEFAULT_RESULT = 0;
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        c.a_2 builder = new c.a_2(this.getActivity());
        builder.g(R.string.confirm);
        builder.c(R.string.dialog_content_confirm_disable_antivirus);
        builder.e(R.string.th_continue, new NoOpClickListener(), true);
        builder.d(R.string.disable, new MultiActionClickListener(this, 3));
        return builder.a();
    }
}
