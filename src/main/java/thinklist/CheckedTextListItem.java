/*
 * One row that shows a fixed text and a check mark. The constructor finds both child views and
 * fills them at once, and setChecked changes the state and redraws the row; every redraw goes
 * through updateView, which first lets the base item update itself.
 */
package thinklist;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import listitem.DebugItem;

import phone.clean.master.battery.antivirus.ora.R;

/**
 * A row of a single-choice ThinkList: its text and, at its end, a check mark shown while it is
 * the chosen row.
 */
public class CheckedTextListItem extends DebugItem {
    public final TextView textView;
    public final ImageView checkedView;
    public final String text;
    public boolean checked;

    public CheckedTextListItem(Context context, int id, String text) {
        super(context, id);
        // The text is assigned before updateView is called, so the first redraw already shows it.
        this.text = text;
        textView = findViewById(R.id.th_tv_list_item_text);
        checkedView = findViewById(R.id.th_iv_checked);
        updateView();
    }

    @Override
    public int getLayout() {
        return R.layout.th_thinklist_item_view_checked;
    }

    /**
     * Changing the state redraws the whole row, text included, not only the mark.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        updateView();
    }

    @Override
    public void updateView() {
        super.updateView();
        // findViewById returns null when the layout has no view with that id, and the row then
        // leaves that part out.
        if (textView != null) {
            textView.setText(text);
        }
        if (checkedView != null) {
            // INVISIBLE rather than GONE keeps the mark's space, so the text does not shift when
            // the selection moves.
            checkedView.setVisibility(checked ? VISIBLE : INVISIBLE);
        }
    }
}
