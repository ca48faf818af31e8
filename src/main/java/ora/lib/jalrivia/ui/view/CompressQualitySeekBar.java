/*
 * Wraps an inflated SeekBar with three stops that map, by index, to the quality levels in
 * QUALITY_LEVELS, starting on the middle one.
 */
package ora.lib.jalrivia.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import phone.clean.master.battery.antivirus.ora.R;

public class CompressQualitySeekBar extends FrameLayout {
    public final SeekBar seekBar;
    public Listener listener;
    /**
     * Indexed by seek position 0 to 2; position 1, the start, maps to 50.
     */
    public static final int[] QUALITY_LEVELS = {70, 50, 30};

    public CompressQualitySeekBar(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);

        // Find child SeekBar after inflating layout
        View inflatedView = LayoutInflater.from(context).inflate(R.layout.view_photo_compress_quality_seek_bar, this);
        seekBar = (SeekBar) inflatedView.findViewById(R.id.sb_compress_quality);
        // Max 2 gives exactly three positions, one per entry in QUALITY_LEVELS; the two must stay
        // in step.
        seekBar.setMax(2);
        seekBar.setProgress(1);
        seekBar.setOnSeekBarChangeListener(new CompressQualitySeekBarListener(this));
    }

    @Override
    public void setEnabled(final boolean enabled) {
        super.setEnabled(enabled);
        // The inner SeekBar is enabled separately since the FrameLayout's own enabled state is not
        // pushed down to it.
        seekBar.setEnabled(enabled);
    }

    public void setListener(final Listener newListener) {
        listener = newListener;
    }

    /**
     * Has no methods; the seek listener casts the set listener to a concrete type to act on it.
     */
    public interface Listener {
    }
}
