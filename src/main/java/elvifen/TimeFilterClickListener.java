/*
 * Click handler that calls ElviFenMainActivity.showPopupMenu. It passes the text_larger_than
 * string, 2, the activity's sizeOptions, its selectedTypeIndex, the two views captured at
 * construction and a new z_2 built from the activity and 1. The view that was clicked is ignored.
 */
package elvifen;

import android.view.View;

import androidx.fragment.app.z_2;

import ora.lib.elvifen.ui.activity.ElviFenMainActivity;

import phone.clean.master.battery.antivirus.ora.R;

public final class TimeFilterClickListener implements View.OnClickListener {
  public final ElviFenMainActivity activity;
  public final View firstView;
  public final View secondView;

  public TimeFilterClickListener(ElviFenMainActivity activity, View firstView, View secondView) {
    this.activity = activity;
    this.firstView = firstView;
    this.secondView = secondView;
  }

  @Override
  public final void onClick(View view) {
    View firstView = this.firstView;
    View secondView = this.secondView;
    ElviFenMainActivity activity = this.activity;
    activity.showPopupMenu(R.string.text_larger_than, 2, activity.sizeOptions,
                           activity.selectedTypeIndex, firstView,
                           secondView, new z_2(activity, 1));
  }
}
