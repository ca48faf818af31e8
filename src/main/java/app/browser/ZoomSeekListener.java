/*
 * Applies the zoom dialog's seek bar to the browser tab. On every progress change it updates the
 * percent label and passes the value to the presenter of the parent BrowserTabFragment.
 */
package app.browser;

import android.widget.SeekBar;
import android.widget.TextView;

import contract.BrowserTabContract;
import presenter.DialogController;

import web.browser.tab.BrowserTabFragment;

public final class ZoomSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final ZoomDialog fragment;
    public final TextView valueView;

    public ZoomSeekListener(ZoomDialog dialog, TextView valueView) {
        this.fragment = dialog;
        this.valueView = valueView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress below 50 is clamped, so a bar at 30 shows 50% and sets 50.
        int percent = Math.max(50, progress);
        String label = percent + "%";
        this.valueView.setText((java.lang.CharSequence) label);
        DialogController parentFragment = (BrowserTabFragment) this.fragment.getParentFragment();
        // When the dialog has no parent fragment, only the label changes.
        if (parentFragment != null) {
            ((BrowserTabContract) parentFragment.presenterHolder.getPresenter()).setZoomPercent(percent);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
