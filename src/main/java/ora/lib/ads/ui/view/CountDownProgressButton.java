/*
 * Compound close control that inflates its layout into itself and keeps the number text, progress
 * ring and close icon as fields. The ring is determinate with a maximum of 100. The view starts
 * with only the ring visible: the number is hidden but still takes space, and the close icon takes
 * none. Taps anywhere on the inflated root go to a ProgressButtonClickListener built with this
 * view. setCallback only stores the Callback for later use.
 */
package ora.lib.ads.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvelix.common.ui.view.CircularProgressBar;

import listeners.ProgressButtonClickListener;

import phone.clean.master.battery.antivirus.ora.R;

public class CountDownProgressButton extends FrameLayout {
    public final TextView numberText;
    public final CircularProgressBar progressBar;
    public final ImageView closeIcon;
    public Callback callback;
    public boolean enabled;
    public CountDownTask pendingCallback;

    public CountDownProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        View root = LayoutInflater.from(context).inflate(R.layout.view_count_down_progress_button, this);
        numberText = root.findViewById(R.id.tv_number);
        progressBar = root.findViewById(R.id.pb_loading);
        closeIcon = root.findViewById(R.id.iv_close);
        progressBar.setIndeterminate(false);
        progressBar.setMax(100);
        numberText.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        closeIcon.setVisibility(View.GONE);
        root.setOnClickListener(new ProgressButtonClickListener(this, 9));
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        /** The close button was tapped once closing is allowed. */
        void onClose();
    }
}
