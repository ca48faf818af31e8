/*
 * Sectioned RecyclerView adapter for choosing apps to lock. It extends HeaderSectionAdapter and
 * overrides its create and bind hooks for the header row, the section rows and the child rows.
 * Each section is a ListItem, and its concrete type, EmptyDetailItem or EmptyFooterItem, chooses
 * how its children are handled. The adapter also implements Filterable with one ApplockFilter,
 * which replaces the adapter's groups through setGroups. selectedItems starts as an empty set
 * owned by the adapter.
 */
package applock.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ui.layout.MiscHelper;

import java.util.HashSet;

import app.analytics.Logger2;
import app.recycler.HeaderSectionAdapter;
import app.recycler.SectionedAdapter;

import phone.clean.master.battery.antivirus.ora.R;

public final class ApplockItemAdapter extends HeaderSectionAdapter implements Filterable {

    /**
     * The logger is created from PlaceholderListAdapter's class, not from this class.
     */
    public static final Logger2 LOG = Logger2.create(PlaceholderListAdapter.class);
    /**
     * One filter is created per adapter, and every getFilter call returns that same instance.
     */
    public final ApplockFilter filter;
    public final Activity activity;
    /**
     * Raw HashSet, created empty in the constructor.
     */
    public final HashSet selectedItems;

    public ApplockItemAdapter(Activity activity) {
        this.filter = new ApplockFilter(this);
        this.activity = activity;
        selectedItems = new HashSet();
    }

    @Override
    public final void bindChildViewHolder(RecyclerView.ViewHolder holder, int position, int childPosition) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        ListItem listItem = (ListItem) getGroup(position);
        if (listItem instanceof EmptyDetailItem) {
            ((EmptyDetailItem) listItem).getClass();
            throw null;
        }
        ((EmptyFooterItem) listItem).getClass();
        throw null;
    }

    @Override
    public final Filter getFilter() {
        return filter;
    }

    @Override
    public final void bindGroupViewHolder(RecyclerView.ViewHolder holder, int position) {
        SectionViewHolder sectionHolder = (SectionViewHolder) holder;
        ListItem listItem = (ListItem) getGroup(position);
        // The first section has no gap above it
        if (position == 0) {
            sectionHolder.headerGap.setVisibility(View.GONE);
        } else {
            sectionHolder.headerGap.setVisibility(View.VISIBLE);
        }
        TextView titleView = sectionHolder.titleView;
        listItem.getClass();
        titleView.setText(null);
    }

    @Override
    public final RecyclerView.ViewHolder createChildViewHolder(ViewGroup parent) {
        return new ItemViewHolder(MiscHelper.inflateView(
                parent,
                R.layout.list_item_add_applock_item,
                parent, false
        ));
    }

    @Override
    public final RecyclerView.ViewHolder createGroupViewHolder(ViewGroup parent) {
        // Section rows use list_item_applock_section, whose v_header_gap and tv_title views
        // SectionViewHolder looks up.
        return new SectionViewHolder(MiscHelper.inflateView(
                parent,
                R.layout.list_item_applock_section,
                parent, false
        ));
    }

    @Override
    public final void bindHeaderViewHolder(RecyclerView.ViewHolder holder, Object object) {
        HeaderViewHolder holder1 = (HeaderViewHolder) holder;
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) object;
    }

    @Override
    public final RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        // The header row uses the same view_applock_items_header layout that AppListAdapter
        // inflates for its header.
        return new HeaderViewHolder(MiscHelper.inflateView(
                parent,
                R.layout.view_applock_items_header,
                parent, false
        ));
    }

    /**
     * Row holder for one app. The whole row is the tap target, and only the divider and mask views
     * are kept as fields.
     */
    public final class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final View divider;
        public final View mask;

        public ItemViewHolder(View view) {
            super(view);
            ImageView iconView = (ImageView) view.findViewById(R.id.iv_icon);
            TextView nameView = (TextView) view.findViewById(R.id.tv_name);
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.iv_select);
            divider = view.findViewById(R.id.v_divider);
            mask = view.findViewById(R.id.v_mask);
            view.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            // With a header shown, adapter position 4 becomes flat index 3 before SectionUtils
            // splits it over items into a group index and a child index.
            int bindingAdapterPosition = getBindingAdapterPosition();
            ApplockItemAdapter applockItemAdapter = ApplockItemAdapter.this;
            // The header row, when shown, is not part of the sections
            SectionedAdapter.Position position = SectionedAdapter.SectionUtils.getPosition(
                    bindingAdapterPosition - (applockItemAdapter.hasHeader() ? 1 : 0), applockItemAdapter.items);
            SectionedAdapter.Section group = (ListItem) applockItemAdapter.getGroup(position.group);
            group.getClass();
            // The section found for the tap is logged with its item count before the code branches
            // on its type.
            String concat = "==> onItemClicked: null " + group.getItemCount();
            ApplockItemAdapter.LOG.debug(concat);
            if (group instanceof EmptyDetailItem) {
                EmptyDetailItem detailItem = (EmptyDetailItem) group;
                if (position.child >= 0) {
                    throw null;
                }
                throw null;
            }
            EmptyFooterItem footerItem = (EmptyFooterItem) group;
            if (position.child >= 0) {
                throw null;
            }
            throw null;
        }
    }

    /**
     * Holds no views, and bindHeaderViewHolder sets nothing on it.
     */
    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Holder for a section title row; headerGap is hidden for the first section only.
     */
    public static final class SectionViewHolder extends RecyclerView.ViewHolder {

        public final View headerGap;
        public final TextView titleView;

        public SectionViewHolder(View itemView) {
            super(itemView);
            headerGap = itemView.findViewById(R.id.v_header_gap);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }
}
