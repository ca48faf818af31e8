/*
 * Adds no behaviour to ThDialog; it only gives the fragment and builder types new names for
 * screens that import this class.
 */
package com.welvelix.common.ui.dialog;

import android.content.Context;

/** ThDialog under the name some screens use, with its builder named DialogBuilder. */
public class CommonDialogFragment extends ThDialog {

    /** A dialog fragment shown for a host (an activity or a fragment). */
    public static class HostedDialogFragment<H> extends ThDialog.ThDialogFragment<H> {}

    /**
     * Passes the context unchanged to ThDialogBuilder.
     */
    public static class DialogBuilder extends ThDialog.ThDialogBuilder {
        public DialogBuilder(Context context) {
            super(context);
        }
    }
}
