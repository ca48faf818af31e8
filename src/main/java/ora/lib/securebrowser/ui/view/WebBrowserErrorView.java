/*
 * Error panel for the browser. It inflates view_browser_error into itself and keeps the message
 * and description text views. It also wires the reload button to an ActivityClickHandler built
 * with this view. setCallback stores a Callback, whose interface declares no methods.
 */
package ora.lib.securebrowser.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import phone.clean.master.battery.antivirus.ora.R;

import app.mireria.callback.ActivityClickHandler;

import app.ui.dialog.OverlayFrameLayout;

public class WebBrowserErrorView extends OverlayFrameLayout {
    public Callback callback;
    public final TextView messageText;
    public final TextView descriptionText;

    public WebBrowserErrorView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With this view passed as the root, the layout is attached to it and the lookups below
        // search its children.
        View layoutView = inflater.inflate(R.layout.view_browser_error, this);
        messageText = layoutView.findViewById(R.id.tv_msg);
        descriptionText = layoutView.findViewById(R.id.tv_description);
        layoutView.findViewById(R.id.btn_reload).setOnClickListener(new ActivityClickHandler(this,18));
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
    }
}
