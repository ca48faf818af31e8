/*
 * Shows a dialog fragment inside an otherwise empty activity, so the dialog can be opened from any
 * Context just by starting this activity. The activity's content is a bare LinearLayout. The
 * fragment inflates the dialog layout, hands its OK and cancel button clicks to listeners built
 * from the fragment and fixed codes, and finishes the host activity on dismissal. That way the
 * dialog and its activity always close together.
 */
package com.welvelix.common.appupdate;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.ActionClickListener;
import app.listeners.ClickDispatcher;
import app.listeners.ClickListenerE;

import com.welvelix.common.ui.dialog.ThDialog;

import phone.clean.master.battery.antivirus.ora.R;

import androidx.appcompat.widget.AppCompatButton;

public class FlexibleUpdateByGpDialogActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An empty root view keeps the screen blank behind the dialog, and clicks on it go to a
        // ClickDispatcher built with code 7.
        final LinearLayout root = new LinearLayout(this);
        root.setOnClickListener(new ClickDispatcher(this, 7));
        setContentView(root);
        final FlexibleUpdateByGpDialogActivity.FlexibleUpdateDialogFragment fragment = new FlexibleUpdateByGpDialogActivity.FlexibleUpdateDialogFragment();

        // The tag names the fragment in the fragment manager.
        fragment.showSafely(this, "UpdateByGpFlexibleDialogFragment");
    }

    public static class FlexibleUpdateDialogFragment extends ThDialog.ThDialogFragment<FlexibleUpdateByGpDialogActivity> {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            final View root = inflater.inflate(R.layout.dialog_update_by_gp_flexible, container,
                    false);

            final AppCompatButton okBtn = root.findViewById(R.id.btn_ok);
            okBtn.setOnClickListener(new ClickListenerE(this, 6));
            final AppCompatButton cancelBtn = root.findViewById(R.id.btn_cancel);
            cancelBtn.setOnClickListener(new ActionClickListener(this, 5));

            return root;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            final Activity activity = getActivity();
            // Finish is skipped when the activity is already finishing, so a dismissal caused by
            // the activity closing does not call finish a second time.
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
            // The activity is finished before the base dismissal logic runs.
            super.onDismiss(dialog);
        }
    }
}
