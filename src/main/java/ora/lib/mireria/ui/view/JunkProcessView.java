/*
 * Holds the three process circles, each a TripleView, inflated from view_junk_process along with
 * three plain icon images. The constructor sets each circle's centre icon to a CPU, Android or
 * trash can drawable. Starting their rotation is left to the views that contain this one, such as
 * JunkScanningView.
 */
package ora.lib.mireria.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import phone.clean.master.battery.antivirus.ora.R;

public class JunkProcessView extends FrameLayout
{
    public final ImageView cpuIcon;
    public final ImageView trashIcon;
    public final ImageView osIcon;
    public final TripleView cpuView;
    public final TripleView osView;
    public final TripleView trashView;

    public JunkProcessView(Context context, AttributeSet attrs)
    {
        super(context, attrs, 0);

        View view = LayoutInflater.from(context).inflate(R.layout.view_junk_process, this);

        cpuIcon = view.findViewById(R.id.iv_cpu);
        trashIcon = view.findViewById(R.id.iv_trashcan);
        osIcon = view.findViewById(R.id.iv_os);
        cpuView = view.findViewById(R.id.isv_cpu);
        // The icon field is already set here because TripleView finds it in its own constructor,
        // during inflation.
        cpuView.icon.setImageResource(R.drawable.ic_vector_cpu);

        osView = view.findViewById(R.id.isv_os);
        osView.icon.setImageResource(R.drawable.ic_vector_android);

        trashView = view.findViewById(R.id.isv_trash);
        trashView.icon.setImageResource(R.drawable.ic_vector_trashcan);
    }
}
