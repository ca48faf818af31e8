/*
 * Runs a delayed follow-up chosen by kind. Kind 0 resets ElviFenMainActivity.openPopupId to -1
 * only while it still equals position. Every other kind passes target and position to
 * RateStarsDialog.invokeSuperOnResult.
 */
package elvifen;

import ora.lib.elvifen.ui.activity.ElviFenMainActivity;
import ora.lib.common.ui.activity.RateStartsActivity;

// kind 0 clears the open popup id of ElviFenMainActivity; other kinds forward to the rate stars dialog
public final class DelayedActionRunnable implements Runnable {
  public final int kind;
  public final Object target;
  public final int position;

  public DelayedActionRunnable(Object target, int position, int kind) {
    this.kind = kind;
    this.target = target;
    this.position = position;
  }

  @Override
  public final void run() {
    int kind = this.kind;
    int position = this.position;
    Object target = this.target;
    switch (kind) {
      default:
        RateStartsActivity.RateStarsDialog.invokeSuperOnResult(
            (RateStartsActivity.RateStarsDialog) target, position);
        return;

      case 0:
        ElviFenMainActivity activity = (ElviFenMainActivity) target;
        // PopupDismissListener posts this 300 ms after a dismiss. If a different popup opened in
        // that gap, openPopupId no longer matches, so the newer popup's id is kept.
        if (activity.openPopupId == position) {
          activity.openPopupId = -1;
        }
        return;
    }
  }
}
