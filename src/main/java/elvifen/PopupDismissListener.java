/*
 * Runs when a popup is dismissed. It rotates the anchor view back to 0 degrees over 300 ms. After
 * the same 300 ms it posts a kind-0 DelayedActionRunnable, which clears the activity's openPopupId
 * if that id still equals position.
 */
package elvifen;

import android.view.View;
import android.widget.PopupWindow;

import app.analytics.Logger2;

import ora.lib.elvifen.ui.activity.ElviFenMainActivity;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
  public final ElviFenMainActivity activity;
  public final View anchorView;
  public final int position;

  public PopupDismissListener(ElviFenMainActivity activity, View anchorView, int position) {
    this.activity = activity;
    this.anchorView = anchorView;
    this.position = position;
  }

  @Override
  public final void onDismiss() {
    Logger2 logger = ElviFenMainActivity.LOG;
    ElviFenMainActivity activity = this.activity;
    activity.getClass();
    View anchorView = this.anchorView;
    anchorView.animate().rotation(0.0F).setDuration(300L).start();
    anchorView.postDelayed(new DelayedActionRunnable(activity, position, 0), 300L);
  }
}
