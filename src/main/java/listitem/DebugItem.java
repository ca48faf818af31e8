/*
 * Inflates the layout a subclass names through getLayout into this vertical LinearLayout, then
 * caches the icon and comment views found there. Subclasses refresh their own views by overriding
 * updateView and calling super, which keeps the comment line in step. Clicks reach a single
 * ItemClickListener together with the row's stored position and id.
 */
package listitem;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import phone.clean.master.battery.antivirus.ora.R;

/**
 * One row of a ThinkList: the view of the subclass's layout, identified by an item id, with an
 * optional icon and comment line. A clickable row reports clicks with its position and id.
 */
public abstract class DebugItem extends LinearLayout {
    public static final int DEFAULT = 0;

    public final int itemId;
    public int position;
    public View dividerView;
    public ImageView iconView;
    public TextView commentView;
    public String comment;
    public ItemClickListener itemClickListener;

    /** Told when a row is clicked. */
    public interface ItemClickListener {
        void onItemClick(int position, int id);
    }

    public interface Callback extends ItemClickListener {
    }

    public interface ItemListener {
    }

    public interface Listener {
    }

    public DebugItem(Context context, int id) {
        super(context);
        this.itemId = id;
        setOrientation(VERTICAL);
        // The view id is set to the item id, so a parent can find the row with findViewById.
        setId(id);
        // getLayout is called here, before any subclass field is set, so it must return a constant
        // rather than a value read from a field.
        LayoutInflater.from(context).inflate(getLayout(), this);
        iconView = findViewById(R.id.th_iv_list_item_icon);
        // Either view may be missing from a layout; findViewById then gives null, and the null
        // checks in updateView and setBigIcon skip it.
        commentView = findViewById(R.id.th_tv_list_item_comment);
        setOnClickListener(view -> {
            // The position is read at click time, so it has to be kept current with setPosition
            // whenever rows move.
            if (isItemClickable() && itemClickListener != null) {
                itemClickListener.onItemClick(this.position, this.itemId);
            }
        });
    }

    public abstract int getLayout();

    public boolean isItemClickable() {
        // A subclass returns false here to drop clicks while still keeping its listener.
        return true;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        // Only stored; the new position reaches the listener on the next click.
        this.position = position;
    }

    public void setThinkItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setComment(String comment) {
        this.comment = comment;
        updateView();
    }

    /** Brings the row's views up to date with its fields. */
    public void updateView() {
        if (commentView != null) {
            commentView.setText(comment);
            // A null or empty comment hides the comment line.
            commentView.setVisibility(TextUtils.isEmpty(comment) ? GONE : VISIBLE);
        }
    }
}
