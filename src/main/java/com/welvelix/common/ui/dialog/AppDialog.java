package com.welvelix.common.ui.dialog;

/** ThDialog under the name some screens use; its Builder is ThDialog's. */
public class AppDialog extends ThDialog {
}
