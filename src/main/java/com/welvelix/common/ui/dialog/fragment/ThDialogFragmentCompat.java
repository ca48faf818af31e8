package com.welvelix.common.ui.dialog.fragment;

import com.welvelix.common.ui.dialog.ThDialog;

/** ThDialog.ThDialogFragment under the name some screens use. */
public class ThDialogFragmentCompat<A> extends ThDialog.ThDialogFragment<A> {
}
