/*
 * onCreateDialog reads the Parameter, records the show time, looks up a listener from the host
 * when none was set, and builds a view of message, bar and count inside a ThDialogBuilder dialog.
 * After that, setProgress and setMessage update both the Parameter and the views, so the parameter
 * keeps what is shown, and showResult ends the run. Cancelling with the button or the dialog's own
 * cancel reports the task id to the listener.
 */
package com.welvelix.common.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ui.widget.ResultCode;

/**
 * A dialog with a message and a progress bar, set up by a Parameter passed in the arguments under
 * "parameter". The bar spins while the parameter is indeterminate and counts to max otherwise;
 * showResult swaps the bar for a result message and an OK button.
 */
public class ProgressDialogFragment extends ThDialog {

    /** Lets the host hand a listener to the dialog of a task, and tell whether the task still runs. */
    public interface Host {
        /**
         * Called when the dialog is built, and only if no listener was set on the fragment.
         */
        Listener getProgressDialogListener(String id);

        boolean isTaskActive(String id);
    }

    /** Told when the user cancels the dialog of a task. */
    public interface Listener {
        void onCancel(String id);
    }

    /**
     * What the dialog shows. Screens set it under two sets of names: message (or c, then b),
     * title, id (or a, taskId), max (or maxValue, d, f), indeterminate (and g, i), cancelable (h).
     */
    public static class Parameter implements Parcelable {
        public String title, message, id, taskId, linkText;
        public String a, b, c;
        public long max, maxValue, d, f, progress, minShowDuration;
        public boolean indeterminate = true, g = true, i = true;
        public boolean cancelable, h, e;

        public Parameter() {}

        public String getMessage() {
            // First non-null of message, c and b; when all three are null the message view is left
            // empty.
            return message != null ? message : c != null ? c : b;
        }

        public String getId() {
            // Same order for the id: id, then taskId, then a.
            return id != null ? id : taskId != null ? taskId : a;
        }

        public long getMax() {
            // First positive of max, maxValue and d; otherwise f is returned as it is. For
            // example, max 0 and maxValue 50 give 50.
            return max > 0 ? max : maxValue > 0 ? maxValue : d > 0 ? d : f;
        }

        public boolean isIndeterminate() {
            // All three flags default to true, so the bar is indeterminate unless a flag is
            // cleared or a positive max is set: max 100 makes it determinate even with every flag
            // true.
            return indeterminate && g && i && getMax() <= 0;
        }

        public boolean isCancelable() {
            // Either flag makes the dialog cancelable, and both default to false.
            return cancelable || h;
        }

        /**
         * Fields are read in exactly the order writeToParcel writes them, so a new field must go
         * at the same place in both.
         */
        protected Parameter(Parcel in) {
            title = in.readString();
            message = in.readString();
            id = in.readString();
            taskId = in.readString();
            linkText = in.readString();
            a = in.readString();
            b = in.readString();
            c = in.readString();
            max = in.readLong();
            maxValue = in.readLong();
            d = in.readLong();
            f = in.readLong();
            progress = in.readLong();
            minShowDuration = in.readLong();
            // Seven slots to match the seven written; the last one is not read into a field.
            boolean[] flags = new boolean[7];
            in.readBooleanArray(flags);
            indeterminate = flags[0];
            g = flags[1];
            i = flags[2];
            cancelable = flags[3];
            h = flags[4];
            e = flags[5];
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(title);
            out.writeString(message);
            out.writeString(id);
            out.writeString(taskId);
            out.writeString(linkText);
            out.writeString(a);
            out.writeString(b);
            out.writeString(c);
            out.writeLong(max);
            out.writeLong(maxValue);
            out.writeLong(d);
            out.writeLong(f);
            out.writeLong(progress);
            out.writeLong(minShowDuration);
            // The array must stay at seven entries to match the reader's buffer, since
            // readBooleanArray throws when the lengths differ.
            out.writeBooleanArray(new boolean[]{indeterminate, g, i, cancelable, h, e, false});
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Parameter> CREATOR = new Creator<Parameter>() {
            @Override public Parameter createFromParcel(Parcel in) { return new Parameter(in); }
            @Override public Parameter[] newArray(int size) { return new Parameter[size]; }
        };
    }

    /**
     * Null until onCreateDialog runs; every setter checks for that.
     */
    public Parameter parameter;
    /**
     * Taken from elapsedRealtime, so changes to the wall clock do not affect it.
     */
    public long showTime;
    public TextView messageView, progressText;
    public ProgressBar progressBar;
    /**
     * May be set by the caller before showing; otherwise it comes from the host.
     */
    public Listener listener;
    /** Callbacks a screen may clear before showing; v and w are the same under older names. */
    public Object callback, v, w;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        parameter = args != null ? args.getParcelable("parameter") : null;
        // Missing arguments give a default Parameter: indeterminate, not cancelable, with no title
        // or message.
        if (parameter == null) parameter = new Parameter();
        showTime = SystemClock.elapsedRealtime();
        // A listener set before showing takes priority over the host's.
        if (listener == null && getActivity() instanceof Host) {
            listener = ((Host) getActivity()).getProgressDialogListener(parameter.getId());
        }
        // 20 dp converted to pixels and rounded; at a density of 2.0 this is 40 px.
        int pad = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics()));
        LinearLayout box = new LinearLayout(requireContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(pad, pad, pad, pad);
        messageView = new TextView(requireContext());
        messageView.setText(parameter.getMessage());
        box.addView(messageView);
        boolean indeterminate = parameter.isIndeterminate();
        // A plain ProgressBar spins, while the horizontal style is needed to show max and
        // progress.
        progressBar = indeterminate ? new ProgressBar(requireContext())
                : new ProgressBar(requireContext(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setIndeterminate(indeterminate);
        if (!indeterminate) {
            // Set only for the determinate bar, because the spinner ignores max and progress.
            progressBar.setMax((int) parameter.getMax());
            progressBar.setProgress((int) parameter.progress);
        }
        box.addView(progressBar);
        progressText = new TextView(requireContext());
        progressText.setVisibility(indeterminate ? View.GONE : View.VISIBLE);
        box.addView(progressText);
        // Fills the count text once at build time; later changes go through setProgress.
        updateProgressText();
        ThDialogBuilder builder = new ThDialogBuilder(requireContext());
        builder.titleText = parameter.title;
        // With no title, the builder is told to hide the title area.
        if (parameter.title == null) builder.titleVisibility = View.GONE;
        builder.customView = box;
        if (parameter.isCancelable()) {
            builder.negativeButtonText = getString(android.R.string.cancel);
            // Tapping Cancel reports the task id to the listener, if there is one.
            builder.negativeButtonListener = (dialog, which) -> {
                if (listener != null) listener.onCancel(parameter.getId());
            };
        }
        // For a non-cancelable parameter this also blocks back and outside taps until showResult
        // makes the dialog cancelable.
        setCancelable(parameter.isCancelable());
        return builder.create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Both must exist; with no listener, the cancel only closes the dialog.
        if (listener != null && parameter != null) listener.onCancel(parameter.getId());
    }

    private void updateProgressText() {
        if (progressText != null && parameter != null && !parameter.isIndeterminate()) {
            // Shows progress over max, such as 30/120; in indeterminate mode nothing is written
            // and the view stays hidden.
            progressText.setText(parameter.progress + "/" + parameter.getMax());
        }
    }

    /**
     * Works before or after the views exist: the value is kept in the Parameter and passed to any
     * view already built.
     */
    public void setProgress(long progress) {
        if (parameter != null) parameter.progress = progress;
        if (progressBar != null) progressBar.setProgress((int) progress);
        updateProgressText();
    }

    /**
     * update, g0 and c0 are other names for setProgress.
     */
    public void update(long progress) {
        setProgress(progress);
    }

    public void g0(long progress) {
        setProgress(progress);
    }

    public void c0(long progress) {
        setProgress(progress);
    }

    public void setMessage(String message) {
        if (parameter != null) parameter.message = message;
        if (messageView != null) messageView.setText(message);
    }

    /** Ends the progress: the bar goes, the message says how it went, and the dialog can be closed. */
    public void showResult(String message, ResultCode code) {
        // Both the bar and the count disappear, leaving only the message.
        if (progressBar != null) progressBar.setVisibility(View.GONE);
        if (progressText != null) progressText.setVisibility(View.GONE);
        if (messageView != null) {
            messageView.setText(message);
            // Red for FAILED, orange for WARNING, and green for any other code, including null.
            messageView.setTextColor(code == ResultCode.FAILED ? 0xFFD32F2F : code == ResultCode.WARNING ? 0xFFF57C00 : 0xFF388E3C);
        }
        // The user can now close the dialog with back or an outside tap, even when the task was
        // not cancelable.
        setCancelable(true);
        Dialog dialog = getDialog();
        if (dialog != null) dialog.setCanceledOnTouchOutside(true);
    }
}
