/*
 * Adds a message field j and a two-argument positive button to the short-named builder. Its a()
 * applies j, then defers to c.a_2.a().
 */
package com.welvelix.common.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/** ThDialog under another short name: c_3 is its fragment with a host, a_2 its builder. */
public class c_2 extends ThDialog {

    public static class c_3<A> extends ThDialog.ThDialogFragment<A> {}

    public static class a_2 extends c.a_2 {
        /** The message. */
        public CharSequence j;

        public a_2(Context context) {
            super(context);
        }

        /**
         * Always dismisses on click.
         */
        public a_2 e(int resId, DialogInterface.OnClickListener l) {
            e(resId, l, true);
            return this;
        }

        @Override
        public AlertDialog a() {
            // If both j and i are set, i wins, because super.a() copies i afterwards.
            if (j != null) message = j;
            return super.a();
        }
    }
}
