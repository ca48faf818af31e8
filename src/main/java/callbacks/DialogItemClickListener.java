/*
 * Item-click handler for list dialogs, chosen by kind. Only kind 1 does anything: it turns the
 * tapped index in the security-question picker into that question's text on the picker's activity,
 * then dismisses the picker.
 */
package callbacks;

import android.content.DialogInterface;

import java.util.List;

import ora.lib.applock.ui.activity.SecurityQuestionActivity;

import phone.clean.master.battery.antivirus.ora.R;

/**
 * Item click of a list dialog; kind selects the dialog, and target must be that dialog.
 * Kind 1: the security question picker shows the picked question on its activity.
 */
public final class DialogItemClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public final List items;

    public DialogItemClickListener(int kind, Object target, List items) {
        this.kind = kind;
        this.target = target;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 1) {
            SecurityQuestionActivity.QuestionPickerDialog picker = (SecurityQuestionActivity.QuestionPickerDialog) target;
            // getActivity can return null once the dialog is detached. In that case no text is
            // set, but the picker is still dismissed.
            SecurityQuestionActivity activity = (SecurityQuestionActivity) picker.getActivity();
            // The index is checked against items, not against the string array, so the two must
            // have the same length.
            if (activity != null && which >= 0 && which < items.size()) {
                // The list items were made from this array in order, so the index picks the text.
                String[] questions = activity.getResources().getStringArray(R.array.retrieve_pwd_questions);
                activity.questionView.setText(questions[which]);
            }
            // Dismissed in every kind 1 case, including a null activity or an out-of-range index.
            picker.dismiss();
        }
    }
}
