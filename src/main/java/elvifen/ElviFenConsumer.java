/*
 * Callback whose behaviour is picked by kind, and the target must be of the matching type or the
 * cast throws ClassCastException. Kind 0 takes a time-category index chosen in
 * ElviFenMainActivity. It stores the index in selectedSizeIndex, shows the matching label in
 * timeTextView and asks the presenter to re-filter. Any other kind restyles a RecyclerView's fast
 * scroller popup TextView.
 */
package elvifen;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.Logger2;
import app.foreground.DimensionUtils;
import app.ui.util.DisplayHelper;

import bigfilescontract.ElviFenPresenter;

import compat.CompatUtils;

import filetypes.FileTypes;

import ora.lib.elvifen.ui.activity.ElviFenMainActivity;

import phone.clean.master.battery.antivirus.ora.R;

import util.function.Consumer2;

public final class ElviFenConsumer implements Consumer2 {
  public final int kind;

  public final KeyEvent.Callback target;

  public ElviFenConsumer(KeyEvent.Callback target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void accept(Object obj) {
    int kind = this.kind;
    KeyEvent.Callback target = this.target;

    switch (kind) {
      default:
        // target is a RecyclerView, obj is its fast scroller popup TextView
        View recyclerView = (RecyclerView) target;
        TextView popupText = (TextView) obj;
        Logger2 logger = DisplayHelper.LOG;
        // The popup's layout params must be FrameLayout.LayoutParams, or this cast throws
        // ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) popupText.getLayoutParams();
        // 17 is Gravity.CENTER (CENTER_VERTICAL 16 plus CENTER_HORIZONTAL 1), which centres the
        // popup in its parent.
        layoutParams.gravity = 17;
        layoutParams.setMarginEnd(DimensionUtils.dpToPx(28.0f));
        // The params are set back on the view so that the changed gravity and margin take effect
        // in layout.
        popupText.setLayoutParams(layoutParams);

        popupText.setBackground(CompatUtils.getDrawable(recyclerView.getContext(), R.drawable.bg_fast_scroller_popup));
        popupText.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        popupText.setGravity(17);
        popupText.setIncludeFontPadding(false);
        popupText.setSingleLine(true);
        popupText.setTextColor(CompatUtils.getColor(recyclerView.getContext(), R.color.text_title));
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the text is 14sp and scales with the user's
        // font size setting.
        popupText.setTextSize(2, 14.0f);
        popupText.setTypeface(Typeface.DEFAULT_BOLD);
        // Set padding: left, top, right, bottom = 16dp, 8dp, 16dp, 8dp
        int paddingLeft = DimensionUtils.dpToPx(16.0f);
        int paddingTop = DimensionUtils.dpToPx(8.0f);
        int paddingRight = DimensionUtils.dpToPx(16.0f);
        int paddingBottom = DimensionUtils.dpToPx(8.0f);
        popupText.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        return;

      case 0:
        // target is ElviFenMainActivity, obj is the selected time category index
        ElviFenMainActivity activity = (ElviFenMainActivity) target;
        int selectedIndex = (Integer) obj;

        ElviFenMainActivity.LOG.log("==> onTimeCategorySelected: " + selectedIndex);
        // Choosing an item also closes the popup, so the open popup id is reset to -1, the same
        // "none" value that DelayedActionRunnable writes.
        activity.openPopupId = -1;
        activity.selectedSizeIndex = selectedIndex;

        TextView timeLabel = activity.timeTextView;
        ArrayMap entries = FileTypes.entries;
        int stringRes;
        // Indices 0 to 5 pick a fixed label, and any other value falls back to R.string.unknown.
        // For example, index 3 shows text_longer_than_3month.
        switch (selectedIndex) {
          case 0: stringRes = R.string.text_all_time; break;
          case 1: stringRes = R.string.text_longer_than_1week; break;
          case 2: stringRes = R.string.text_longer_than_1month; break;
          case 3: stringRes = R.string.text_longer_than_3month; break;
          case 4: stringRes = R.string.text_longer_than_6month; break;
          case 5: stringRes = R.string.text_longer_than_1year; break;
          default: stringRes = R.string.unknown; break;
        }
        timeLabel.setText(activity.getString(stringRes));
        ElviFenPresenter presenter = (ElviFenPresenter) activity.presenterDelegate.getPresenter();
        // The index is stored at the step above before this call, so the presenter receives the
        // newly chosen value along with the current selectedTypeIndex.
        presenter.applyFilters(activity.selectedTypeIndex, activity.selectedSizeIndex);
        return;
    }
  }
}
