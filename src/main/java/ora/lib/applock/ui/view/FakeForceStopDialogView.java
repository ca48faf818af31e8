/*
 * A frame layout that inflates a force-stop style dialog into itself, keeps the message text view
 * so the message can be set, and wires the OK button to a click handler and a long-click handler,
 * both given this view. An owner passes in a ForceStopDialogState object through
 * setFakeForceStopListener.
 */
package ora.lib.applock.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.listeners.ActionClickListener;
import applock.anim.LongClickHandler;

import phone.clean.master.battery.antivirus.ora.R;

public class FakeForceStopDialogView extends FrameLayout {
    public final TextView messageView;
    public ForceStopDialogState listener;

    public FakeForceStopDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToRoot true adds the layout as this view's child; the message view
        // is found in that inflated tree.
        messageView = (TextView) LayoutInflater.from(context).inflate(R.layout.view_fake_force_stop_dialog, this, true).findViewById(R.id.tv_message);
        View view = (Button) findViewById(R.id.btn_ok);
        view.setOnClickListener(new ActionClickListener(this, 19));
        view.setOnLongClickListener(new LongClickHandler(this, 0));
    }

    public void setDialogMessage(String msg) {
        messageView.setText(msg);
    }

    public void setFakeForceStopListener(ForceStopDialogState listener) {
        this.listener = listener;
    }

    /**
     * Carries no methods; it only types the object stored in listener.
     */
    public interface ForceStopDialogState {
    }
}
