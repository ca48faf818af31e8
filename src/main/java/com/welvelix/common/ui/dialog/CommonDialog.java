package com.welvelix.common.ui.dialog;

/** ThDialog under the name some screens use; its Builder is ThDialog's. */
public class CommonDialog extends ThDialog {

    /** A dialog fragment shown for a host (an activity or a fragment). */
    public static class HostedDialogFragment<H> extends ThDialog.ThDialogFragment<H> {}
}
