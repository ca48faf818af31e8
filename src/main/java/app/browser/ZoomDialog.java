/*
 * Builds its dialog in code: a percentage label, a seek bar set to the stored zoom, and a reset
 * button. Changes are handled by ZoomSeekListener, which gets this dialog and the label.
 */
package app.browser;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.DialogFragment;

import app.ui.click.SwitchClickListener;

import phone.clean.master.battery.antivirus.ora.R;

/**
 * Sets the page text size of the tab that shows it (its parent fragment), from 50 to 200
 * percent; the value is kept in the "web_text_zoom" setting.
 */
public class ZoomDialog extends DialogFragment {
    /** The text size, in percent, that a new install and the reset button use. */
    public static final int DEFAULT_VALUE = 100;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        SharedPreferences prefs = context.getSharedPreferences("secure_browser", Context.MODE_PRIVATE);
        // The setting lives in the secure_browser preferences file. A fresh install reads 100, so
        // the label shows 100% and the bar sits at the midpoint of 0 to 200.
        int zoom = prefs == null ? DEFAULT_VALUE : prefs.getInt("web_text_zoom", DEFAULT_VALUE);

        // 20 dp converted to pixels for this screen (for example 40 px at density 2.0), used on
        // every side but the bottom.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, 0);
        TextView valueView = new TextView(context);
        valueView.setGravity(Gravity.CENTER_HORIZONTAL);
        valueView.setText(zoom + "%");
        AppCompatSeekBar seekBar = new AppCompatSeekBar(context);
        // The bar runs from 0 to 200 and its progress is the zoom in percent itself, so a stored
        // 150 puts the thumb three quarters along.
        seekBar.setMax(200);
        seekBar.setProgress(zoom);
        layout.addView(valueView);
        layout.addView(seekBar);
        Button resetButton = new Button(context);
        resetButton.setText(R.string.reset);
        resetButton.setOnClickListener(new SwitchClickListener(seekBar, 16));
        layout.addView(resetButton);
        seekBar.setOnSeekBarChangeListener(new ZoomSeekListener(this, valueView));

        // The close button has a null listener, so it only dismisses the dialog.
        return new AlertDialog.Builder(context)
                .setTitle(R.string.title_text_size)
                .setView(layout)
                .setPositiveButton(R.string.close, null)
                .create();
    }
}
