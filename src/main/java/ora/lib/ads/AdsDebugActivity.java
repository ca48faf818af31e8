/*
 * Debug screen built entirely in code as a vertical list of three buttons: back, open the ad
 * provider's debugger, and show the stored consent string in a dialog. It shares no state with the
 * dialog. The dialog reads the string from preferences each time it is created, so it always shows
 * the current value.
 */
package ora.lib.ads;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.velvotra.core.AdsManager;

import app.callback.MultiActionClickListener;
import app.listeners.MainClickListener;

/**
 * Developer screen for ads: opens the ad network's own debugger and shows the stored IAB TCF
 * consent string, which can be copied.
 */
public class AdsDebugActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is created in code, not inflated, so there are no view ids to look up.
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);

        Button back = new Button(this);
        back.setText("Back");
        back.setOnClickListener(new MainClickListener(this, 11));
        content.addView(back);

        Button debugger = new Button(this);
        debugger.setText("Open ad debugger");
        debugger.setOnClickListener(v -> {
            AdsManager adsManager = AdsManager.getInstance();
            // With no ad provider set, the button does nothing.
            if (adsManager.adProvider != null) {
                adsManager.adProvider.openDebugActivity(this);
            }
        });
        content.addView(debugger);

        Button tcString = new Button(this);
        tcString.setText("Show TC string");
        tcString.setOnClickListener(v -> {
            TcStringDialog dialog = new TcStringDialog();
            // The dialog is shown through the fragment manager, so it survives a configuration
            // change and rebuilds itself in onCreateDialog.
            dialog.show(getSupportFragmentManager(), "TcStringDialog");
        });
        content.addView(tcString);

        setContentView(content);
    }

    /** Shows the IAB TCF consent string that the consent form stored, with a button to copy it. */
    public static class TcStringDialog extends DialogFragment {
        public static final int DEFAULT = 0;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // IABTCF_TCString is the key that the IAB TCF standard uses for the consent string in
            // the default shared preferences; if the key is absent, the empty default is used.
            String tc = android.preference.PreferenceManager.getDefaultSharedPreferences(requireContext())
                    .getString("IABTCF_TCString", "");
            // An empty string is shown as "(none)", but the Copy button is still given the empty
            // value; the cancel button has no listener and only dismisses the dialog.
            return new AlertDialog.Builder(requireContext())
                    .setTitle("TC string")
                    .setMessage(tc.isEmpty() ? "(none)" : tc)
                    .setPositiveButton("Copy", new MultiActionClickListener(2, this, tc))
                    .setNegativeButton(android.R.string.cancel, null)
                    .create();
        }
    }
}
