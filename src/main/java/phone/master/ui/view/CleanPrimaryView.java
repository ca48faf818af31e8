/*
 * Inflates the primary clean layout, wires its ring button and its separate clean button to two
 * click listeners, and keeps the used-space text for callers to fill.
 */
package phone.master.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.callback.ClickActionDispatcher;

import phone.clean.master.battery.antivirus.ora.R;

import app.ui.click2.ButtonClickListener;

public class CleanPrimaryView extends FrameLayout {

    public static final int DEFAULT_MODE = 0;

    public final CleanPrimaryButton primaryButton;
    public final TextView usedSpaceText;

    public CleanPrimaryView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.view_primary_clean, this);
        primaryButton = root.findViewById(R.id.v_clean_primary_btn);
        // The ring button and the clean button get different listener classes, each built with
        // this view and the context.
        primaryButton.setOnClickListener(new ButtonClickListener(4, this, context));
        usedSpaceText = root.findViewById(R.id.tv_used_space);
        Button cleanButton = root.findViewById(R.id.btn_clean);
        cleanButton.setOnClickListener(new ClickActionDispatcher(9, this, context));
    }
}
