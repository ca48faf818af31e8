/*
 * Shows a guide panel inflated from a layout, with a setter for its description text and another
 * for the action run when its button is tapped.
 */
package ora.lib.telsara.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.listener.ActionClickListener;

import phone.clean.master.battery.antivirus.ora.R;

public class PermissionEnableGuideView extends RelativeLayout {
    public static final int DEFAULT_STYLE = 0;
    public final TextView descView;
    public final Button gotItButton;

    public PermissionEnableGuideView(Context context, AttributeSet attrs) {
        super(context, attrs, DEFAULT_STYLE);

        // Inflates directly into this layout as the parent, so the lookups below search the
        // inflated children.
        LayoutInflater.from(context).inflate(R.layout.dialog_tutorial_open_noti_access, this);

        descView = findViewById(R.id.tv_desc);
        gotItButton = findViewById(R.id.btn_got_it);
    }

    public void setOnPrimaryButtonClicked(Runnable runnable) {
        // Each call replaces whatever click listener the button had before.
        gotItButton.setOnClickListener(new ActionClickListener(runnable, 4));
    }

    public void setText(String str) {
        descView.setText(str);
    }
}
