/*
 * Shows a fixed list of special-access entries, each row an icon and a title from a
 * SpecialAccessItem. The list and listener come in through the constructor and are stored as
 * given. Each bound row gets a click listener that carries this adapter and its item.
 */
package app.permission.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.permission.SpecialAccessItem;
import app.ui.widget.ActionClickListener;

import io.bidmachine.media3.exoplayer.source.i_2;

import java.util.ArrayList;
import java.util.List;

import phone.clean.master.battery.antivirus.ora.R;

public final class SpecialAccessAdapter extends RecyclerView.Adapter {

    @NonNull
    public final List<SpecialAccessItem> items;
    @NonNull
    public final Context context;
    @NonNull
    public final Listener listener;

    /**
     * The listener argument is stored as this adapter's Listener, so the passed type must
     * implement that interface.
     */
    public SpecialAccessAdapter(@NonNull Context context, @NonNull ArrayList<SpecialAccessItem> items, @NonNull i_2 listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        SpecialAccessItem itemVO = items.get(i);
        // Icon and title are set on every bind, so a reused holder always shows the current item.
        itemViewHolder.iconView.setImageResource(itemVO.iconRes);
        itemViewHolder.titleView.setText(itemVO.title);
        // A new click listener per bind ties the row to its own item.
        itemViewHolder.itemView.setOnClickListener(new ActionClickListener(2, this, itemVO));
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Rows inflate from the adapter's own context, not the parent's.
        return new ItemViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.list_item_special_access, viewGroup, false));
    }

    public interface Listener {
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView titleView;

        public ItemViewHolder(@NonNull View view) {
            super(view);
            iconView = view.findViewById(R.id.iv_icon);
            titleView = view.findViewById(R.id.title);
        }
    }
}
