/*
 * Builds a two-row grid of four battery info tiles, each with an icon, a title and a status text,
 * and lets callers fill in the status text by index. The constructor inflates the container layout
 * into this view, then adds tiles 0 and 1 to the first row and tiles 2 and 3 to the second.
 * addItem records each tile in itemViews under its index and stores the tile's status TextView in
 * its tag. That way setItemValue reaches the text by index without searching the view tree.
 */
package ora.lib.battery.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;

import phone.clean.master.battery.antivirus.ora.R;

public class BatteryInfoGridView extends LinearLayout {
    /**
     * Maps the tile index (0 to 3, as boxed Integer keys) to the inflated tile view; a second
     * addItem with the same index replaces the entry.
     */
    public final HashMap itemViews = new HashMap(4);

    public BatteryInfoGridView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        LayoutInflater from = LayoutInflater.from(context);
        LinearLayout linearLayout = (LinearLayout) from.inflate(R.layout.view_battery_infos, this).findViewById(R.id.line_1);
        LinearLayout linearLayout2 = (LinearLayout) findViewById(R.id.line_2);
        addItem(0, R.drawable.ic_vector_battery_info_health, from, linearLayout, context.getString(R.string.title_battery_info_health));
        addItem(1, R.drawable.ic_vector_battery_info_capacity, from, linearLayout, context.getString(R.string.title_battery_info_capacity));
        addItem(2, R.drawable.ic_vector_battery_info_type, from, linearLayout2, context.getString(R.string.title_battery_info_type));
        addItem(3, R.drawable.ic_vector_battery_info_voltage, from, linearLayout2, context.getString(R.string.title_battery_info_voltage));
    }

    /**
     * Inflates with attachToRoot false so the tile gets layout params from its row, then attaches
     * it explicitly. The holder tag is set here, before setItemValue can use this index.
     */
    public final void addItem(int index, int drawableId, LayoutInflater inflater, LinearLayout layout, String title) {
        View view = inflater.inflate(R.layout.view_battery_info_item, layout, false);
        ImageView imageView = view.findViewById(R.id.iv_icon);
        TextView tvInfoStatus = view.findViewById(R.id.tv_info_status);
        TextView tvInfoTitle = view.findViewById(R.id.tv_info_title);
        imageView.setImageResource(drawableId);
        tvInfoTitle.setText(title);
        layout.addView(view);
        ItemHolder itemHolder = new ItemHolder();
        itemHolder.textView = tvInfoStatus;
        view.setTag(itemHolder);
        itemViews.put(index, view);
    }

    /**
     * An index with no tile, such as 4, is ignored without error.
     */
    public final void setItemValue(int index, String value) {
        View view = (View) itemViews.get(index);
        if (view == null) return;
        ((ItemHolder) view.getTag()).textView.setText(value);
    }

    public static final class ItemHolder {
        public TextView textView;
    }
}
