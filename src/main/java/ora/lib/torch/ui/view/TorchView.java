/*
 * Inflates the torch layout into this frame and keeps its light and button images. Clicks on the
 * button go to a ClickDispatcher built from this view with code 24. A TorchListener can be stored
 * through setListener for that handling to use.
 */
package ora.lib.torch.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import phone.clean.master.battery.antivirus.ora.R;

import app.interstitial.ClickDispatcher;

public class TorchView extends FrameLayout {
    public final ImageView lightView;
    public final ImageView buttonView;
    public TorchListener listener;

    public TorchView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        View view = LayoutInflater.from(context).inflate(R.layout.view_torch, this);
        lightView = view.findViewById(R.id.iv_torch_light);
        buttonView = view.findViewById(R.id.iv_torch_button);
        // The listener is attached once, while the view is being built, so the button sends its
        // clicks through this dispatcher for the view's whole lifetime.
        buttonView.setOnClickListener(new ClickDispatcher(this, 24));
    }

    public void setListener(TorchListener listener) {
        this.listener = listener;
    }

    public interface TorchListener {

    }
}
