/*
 * RecyclerView adapter for a list with no rows. getItemCount always returns 0, so RecyclerView
 * never binds a row. onCreateViewHolder inflates the app lock item layout into a
 * PlaceholderItemHolder, which looks up the icon, name, select, divider and mask views and makes
 * the whole row clickable. When the class loads, a static block sets ITEM_TYPE to 0 and creates a
 * logger for the class.
 */
package applock.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ui.layout.MiscHelper;

import app.analytics.Logger2;

import phone.clean.master.battery.antivirus.ora.R;

public final class PlaceholderListAdapter extends RecyclerView.Adapter
{

    /**
     * Set once in the static initializer, to 0.
     */
    public static final int ITEM_TYPE;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PlaceholderItemHolder itemHolder = (PlaceholderItemHolder)holder;
        throw null;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is ignored, so every holder gets the same list_item_applock_item layout.
        return new PlaceholderItemHolder(MiscHelper.inflateView(viewGroup, R.layout.list_item_applock_item, viewGroup, false));
    }

    @Override
    public final int getItemCount() {
        // A constant zero means RecyclerView never asks to bind a row, so neither onBindViewHolder
        // nor the row click handler is reached through normal list use.
        return 0;
    }

    public final class PlaceholderItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public final View divider;
        public final View maskView;

        public PlaceholderItemHolder(View itemView) {
            super(itemView);
            ImageView iconView = (ImageView)itemView.findViewById(R.id.iv_icon);
            TextView nameView = (TextView)itemView.findViewById(R.id.tv_name);
            ImageView selectView = (ImageView)itemView.findViewById(R.id.iv_select);
            divider = itemView.findViewById(R.id.v_divider);
            maskView = itemView.findViewById(R.id.v_mask);
            itemView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            int bindingAdapterPosition = getBindingAdapterPosition();
            int itemType = PlaceholderListAdapter.ITEM_TYPE;
            if (bindingAdapterPosition >= 0)
            {
                throw null;
            }
            throw null;
        }
    }

    static
    {
        ITEM_TYPE = 0;
        Logger2.create(PlaceholderListAdapter.class);
    }
}
