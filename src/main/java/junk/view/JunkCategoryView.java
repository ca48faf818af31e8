/*
 * Shows one junk category row: a title, a size text, an indeterminate progress bar and a
 * completion sign. All four views are looked up once from an inflated layout and kept in final
 * fields.
 */
package junk.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import phone.clean.master.battery.antivirus.ora.R;

/**
 * JunkCategoryView is a custom view for showing junk category information,
 * including progress while scanning.
 */
public final class JunkCategoryView extends FrameLayout {
    public final ImageView completeSignView;
    public final ProgressBar progressBar;
    public final TextView titleView;
    public final TextView sizeView;

    public JunkCategoryView(Context context) {
        super(context, null, 0);
        // Inflating with attachToRoot true adds the layout's children under this FrameLayout and
        // returns this view, so the lookups below find them.
        View v = LayoutInflater.from(context).inflate(R.layout.view_scan_junk_category, this, true);
        completeSignView = v.findViewById(R.id.iv_complete_sign);
        progressBar = v.findViewById(R.id.indeterminate_bar);
        titleView = v.findViewById(R.id.tv_title);
        sizeView = v.findViewById(R.id.tv_size);
    }

    public void setSizeText(String text) {
        sizeView.setText(text);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }
}
