/*
 * Compound top bar for the app-open ad screen that inflates its layout into itself and exposes the
 * continue text, progress ring and next icon as fields. It starts in the loading state: the
 * indeterminate ring is visible, the continue text hidden and the next icon removed. Only the
 * inner content view gets a click listener, a TopBarClickListener built with this bar. The
 * clickable flag and callback are plain fields that NativeAppOpenActivity sets.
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

import listeners.TopBarClickListener;

import phone.clean.master.battery.antivirus.ora.R;

public class NativeAppOpenTopBar extends FrameLayout {
    public final TextView continueText;
    public final CircularProgressBar progressBar;
    public final ImageView nextIcon;
    public Callback callback;
    public boolean clickable;

    public NativeAppOpenTopBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        View root = LayoutInflater.from(context).inflate(R.layout.view_native_app_open_top_bar, this);
        continueText = root.findViewById(R.id.tv_continue);
        progressBar = root.findViewById(R.id.pb_loading);
        nextIcon = root.findViewById(R.id.iv_next);
        progressBar.setIndeterminate(true);
        continueText.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        nextIcon.setVisibility(View.GONE);
        View contentView = root.findViewById(R.id.v_content);
        contentView.setOnClickListener(new TopBarClickListener(this, 7));
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        /** The bar was tapped once loading is over. */
        void onContinue();
    }
}
