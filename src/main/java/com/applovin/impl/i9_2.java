/*
 * Casts target and argument to the types the kind needs, then completes the dialog's action. The
 * which argument is never read, so the same behaviour follows whichever button the listener is
 * attached to.
 */
package com.applovin.impl;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import contract.AntivirusPresenter;
import ora.lib.antivirus.model.ThreatData;
import ora.lib.antivirus.ui.activity.AntivirusMainActivity;

/**
 * Positive buttons of dialogs that act on what they were given; the kind tells which. Kind 2
 * answers a web page's prompt with the text typed; kind 3 deletes the threat's file through the
 * antivirus main screen's presenter; kind 4 puts the edited text on the clipboard.
 */
public final class i9_2 implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * kind comes first here, unlike k8_2 and l8_2, which take the target first.
     */
    public i9_2(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 2:
                ((JsPromptResult) target).confirm(((EditText) argument).getText().toString());
                break;
            case 3: {
                // A fragment that is no longer attached has no activity, and then nothing is
                // deleted.
                AntivirusMainActivity activity = (AntivirusMainActivity) ((Fragment) target).getActivity();
                if (activity != null) {
                    ((AntivirusPresenter) activity.presenterHolder.get()).deleteThreatFile((ThreatData) argument);
                }
                break;
            }
            // Every kind other than 2 and 3, not only 4, takes this copy branch.
            default: {
                Context context = ((Fragment) target).getContext();
                // Without a context the fragment is detached, and nothing is copied.
                if (context == null) {
                    break;
                }
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null) {
                    // The clip has no label and carries only the plain text from the field.
                    clipboard.setPrimaryClip(ClipData.newPlainText(null, ((EditText) argument).getText().toString()));
                }
                break;
            }
        }
    }
}
