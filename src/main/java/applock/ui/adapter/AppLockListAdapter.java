/*
 * Binds a sectioned app lock list built on HeaderSectionAdapter, with one header row, section rows
 * and item rows. Each row kind has a create override that inflates its own layout and wraps it in
 * its holder, and a bind override that fills that holder. The header bind takes its data object as
 * an AppLockEntry. The section and item binds look up a ListItem by group index through getGroup.
 */
package applock.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.Logger2;
import app.recycler.HeaderSectionAdapter;

import ui.layout.MiscHelper;

import phone.clean.master.battery.antivirus.ora.R;

public final class AppLockListAdapter extends HeaderSectionAdapter implements Filterable {

    public static final int DEFAULT_VALUE = 0;

    static {
        Logger2.create(AppLockListAdapter.class);
    }
    
    /**
     * Holds the header's icon, title and action button. Only the button, not the whole row, is
     * wired to this holder's click handler.
     */
    public final class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        
        public final ImageView icon;
        public final TextView titleView;
        /**
         * A Button, not a TextView, so the AppLockEntry subtitle is shown as the button's label.
         */
        public final Button subtitleView;

        public HeaderViewHolder(final View view) {
            super(view);

            this.icon = (ImageView)view.findViewById(R.id.iv_icon);
            this.titleView = (TextView)view.findViewById(R.id.tv_title);
            this.subtitleView = (Button)view.findViewById(R.id.btn_action);
            // Clicks anywhere else on the header row reach no handler here.
            this.subtitleView.setOnClickListener(this);
        }

        @Override
        public void onClick(final View panelView) {
            int defaultValue = AppLockListAdapter.DEFAULT_VALUE;
        }
    }

    /**
     * Static because it reads no adapter state, unlike the header and item holders, which are
     * inner classes.
     */
    public static final class SectionViewHolder extends RecyclerView.ViewHolder
    {
        public final View gapView;
        public final TextView titleView;

        public SectionViewHolder(final View view) {
            super(view);

            // Shown or hidden per group in bindGroupViewHolder, depending on whether the section
            // is first.
            this.gapView = view.findViewById(R.id.v_header_gap);
            this.titleView = (TextView)view.findViewById(R.id.tv_title);
        }
    }

    /**
     * Keeps only the divider and mask views as fields. The whole row view is the click target.
     */
    public final class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public final View dividerView;
        public final View maskView;

        public ItemViewHolder(final View n) {
            super(n);

            final ImageView imageView = (ImageView)n.findViewById(R.id.iv_icon);
            final TextView textView = (TextView)n.findViewById(R.id.tv_name);
            final ImageView imageView2 = (ImageView)n.findViewById(R.id.iv_select);
            this.dividerView = n.findViewById(R.id.v_divider);
            this.maskView = n.findViewById(R.id.v_mask);
            n.setOnClickListener(this);
        }

        @Override
        public void onClick(final View view) {
            this.getBindingAdapterPosition();
            int defaultValue = AppLockListAdapter.DEFAULT_VALUE;
            AppLockListAdapter.this.hasHeader();
        }
    }

    /**
     * The first index is the group passed to getGroup. The item is chosen by its runtime ListItem
     * subtype.
     */
    @Override
    public final void bindChildViewHolder(
            final RecyclerView.ViewHolder viewHolder,
            int n, int n2) {

        final ItemViewHolder itemViewHolder = (ItemViewHolder)viewHolder;
        final ListItem listItem = (ListItem)this.getGroup(n);
        if (listItem instanceof EmptyListItem) {
            ((EmptyListItem)listItem).getClass();
            throw null;
        } else {
            ((PlaceholderItem)listItem).getClass();
            throw null;
        }
    }

    /**
     * Item rows use list_item_applock_item, the same layout that AppLockSelectAdapter inflates for
     * its rows.
     */
    @Override 
    public final RecyclerView.ViewHolder createChildViewHolder(final ViewGroup viewGroup) {

        final View inflateView = 
                MiscHelper.inflateView(viewGroup, R.layout.list_item_applock_item, viewGroup, false);
        
        return new ItemViewHolder(inflateView);
    }

    @Override 
    public final void bindGroupViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {

        final SectionViewHolder sectionViewHolder = (SectionViewHolder)viewHolder;
        final ListItem listItem = (ListItem)this.getGroup(n);
        // Group 0 sets its gap to GONE (8) and every later group sets it to VISIBLE (0). With
        // three sections, only the first has no gap shown.
        if (n == 0) {
            sectionViewHolder.gapView.setVisibility(8);
        } else {
            sectionViewHolder.gapView.setVisibility(0);
        }
        // The title is set to null for every group, so section rows show no title text.
        sectionViewHolder.titleView.setText(null);
    }
    
    @Override 
    public final RecyclerView.ViewHolder createGroupViewHolder(final ViewGroup viewGroup) {

        final View inflateView = 
                MiscHelper.inflateView(viewGroup, R.layout.list_item_applock_section, viewGroup, false);
        
        return new SectionViewHolder(inflateView);
    }

    @Override
    public final Filter getFilter() {
        
        return null;
    }

    /**
     * The header data object must be an AppLockEntry, or the cast fails. Its iconRes, title and
     * subtitle go directly into the icon, the title and the button label.
     */
    @Override
    public final void bindHeaderViewHolder(
            final RecyclerView.ViewHolder viewHolder, final Object o) {

        final HeaderViewHolder headerViewHolder = (HeaderViewHolder)viewHolder;
        final AppLockEntry appLockEntry = (AppLockEntry)o;
        headerViewHolder.icon.setImageResource(appLockEntry.iconRes);
        headerViewHolder.titleView.setText(appLockEntry.title);
        headerViewHolder.subtitleView.setText(appLockEntry.subtitle);
    }

    /**
     * The header inflates view_applock_items_header and is the only holder here with a click
     * listener on a child view.
     */
    @Override
    public final RecyclerView.ViewHolder createHeaderViewHolder(final ViewGroup viewGroup) {

        final View inflateView = 
                MiscHelper.inflateView(viewGroup, R.layout.view_applock_items_header, viewGroup, false);
        
        return new HeaderViewHolder(inflateView);
    }
}
