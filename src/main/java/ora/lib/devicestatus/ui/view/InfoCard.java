/*
 * Card that inflates its own layout holding a title, icon, item list and action button. Callers
 * append key/value rows and can later rewrite a row's value by key. addItem gives each row whose
 * key is not -1 an ItemTag, and updateItemValue finds rows only through that tag, so rows added
 * with -1 can never be updated.
 */
package ora.lib.devicestatus.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import phone.clean.master.battery.antivirus.ora.R;

public class InfoCard extends CardView {
    public final TextView titleView;
    public final ImageView iconView;
    public final ViewGroup itemsLayout;
    public final Button actionButton;

    public InfoCard(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        final LayoutInflater inflater = LayoutInflater.from(context);
        final View contentView = inflater.inflate(R.layout.view_device_status_info_card, this);
        titleView = contentView.findViewById(R.id.tv_title);
        iconView = contentView.findViewById(R.id.iv_icon);
        itemsLayout = contentView.findViewById(R.id.ll_items);
        actionButton = contentView.findViewById(R.id.btn_action);
    }

    /**
     * Rows with key -1 keep the boxed Integer tag set first, which updateItemValue skips because
     * it is not an ItemTag. Any other key replaces that tag with an ItemTag before the row is
     * attached.
     */
    public final void addItem(int key, String title, String value) {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        final View itemContentView = inflater.inflate(R.layout.list_item_device_status_info, itemsLayout, false);

        itemContentView.setTag(key);

        final TextView keyView = itemContentView.findViewById(R.id.tv_key);
        keyView.setText(title);

        final TextView valueView = itemContentView.findViewById(R.id.tv_value);
        valueView.setText(value);

        if (key != -1) {
            final ItemTag tag = new ItemTag();
            tag.key = key;
            tag.valueView = valueView;
            itemContentView.setTag(tag);
        }

        itemsLayout.addView(itemContentView);
    }

    /**
     * Scans the rows in insertion order and changes only the first one whose key matches. A
     * duplicate key leaves later rows untouched, and an unknown key changes nothing.
     */
    public final void updateItemValue(int key, String value) {
        final int childCount = itemsLayout.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            final View child = itemsLayout.getChildAt(i);
            if (!(child.getTag() instanceof ItemTag)) {
                continue;
            }

            final ItemTag tag = (ItemTag) child.getTag();
            if (tag.key == key) {
                tag.valueView.setText(value);
                break;
            }
        }
    }

    /**
     * Keeps the row's key together with its value TextView, so an update needs no further view
     * lookup.
     */
    public static final class ItemTag {
        public int key;
        public TextView valueView;
    }
}
