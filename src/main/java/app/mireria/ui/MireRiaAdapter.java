/*
 * Binds a two-level junk list: each JunkGroup becomes a header row with arrow, title, total size
 * and tri-state checkbox, and each Item becomes a child row with icon, labels, size and checkbox.
 * Selection lives in one shared set of items; child toggles arrive through onChildCheckChanged
 * because the adapter registers itself as the selection callback, and whole groups change through
 * setGroupSelected. After each selection change the affected rows are refreshed and the listener,
 * cast to ScanJunkActivityCallback, gets a fresh copy of the set. The selectedItems set is not
 * created here and must be assigned before any row binds.
 */
package app.mireria.ui;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import ui.layout.MiscHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.welvelix.common.ui.view.PartialCheckBox;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.analytics.Logger2;

import app.foreground.StringUtils;

import app.ui.click2.ActionClickListener;

import app.model.AppItem;
import app.model.GroupItem;
import app.model.Item;
import app.model.KeyItem;
import app.model.PackageItem;
import app.model.SetItem;

import expandable.ExpandableAdapter;
import expandable.SectionAdapter;
import expandablecallback.ItemSelectionCallback;
import expandablemodel.AdapterItemKey;
import expandablemodel.ExpandableGroup;
import expandableholder.CheckableChildViewHolder;
import expandableholder.ExpandableViewHolder;

import ora.lib.mireria.ui.activity.ScanJunkActivityCallback;
import ora.lib.mireria.ui.view.MireRiaPartialCheckBox;

import phone.clean.master.battery.antivirus.ora.R;

import app.junk.model2.JunkGroup;

public final class MireRiaAdapter extends SectionAdapter<MireRiaAdapter.GroupViewHolder, MireRiaAdapter.ChildViewHolder, Item> implements ItemSelectionCallback<Item> {

    /**
     * Receives selection changes and supplies the activity to the click listeners; when null,
     * selection still updates but nobody is told and those listeners do nothing.
     */
    public SelectionListener listener;

    /**
     * Items currently chosen for cleaning; membership drives every checkbox state drawn by the
     * bind methods.
     */
    public Set<Item> selectedItems;

    public static final Logger2 LOG = Logger2.forClass(MireRiaAdapter.class);

    public MireRiaAdapter() {
        super(null);
        // Registering itself routes child checkbox toggles back to onChildCheckChanged.
        selectionCallback = this;
        // Stable ids let RecyclerView keep rows matched across refreshes; getItemId derives them
        // from positions.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int packedId) {
        AdapterItemKey key = expandableList.getItemKey(packedId);

        // A key of type 2 is treated as a header row; every other type as a child.
        if (key.type == 2) {
            return ("group://" + key.groupPosition).hashCode();
        } else {
            return ("child://" + key.groupPosition + "/" + key.childPosition).hashCode();
        }
    }

    @Override
    public void onChildCheckChanged(boolean selected , ExpandableGroup childGroup, int position) {
        // A negative position resolves no child row, so nothing changes.
        if (position < 0) return;

        Item item = (Item) childGroup.items.get(position);
        // Hidden items stay out of the selection whatever the checkbox reports.
        if (item.hidden) return;

        // A false flag adds the item and a true flag removes it.
        if (!selected) {
            selectedItems.add(item);
        } else {
            selectedItems.remove(item);
        }

        // The header is redrawn so its tri-state checkbox reflects the new child selection.
        int parentGroupPosition = expandableList.getFlatGroupPosition(childGroup);
        notifyItemChanged(parentGroupPosition);

        final SelectionListener listener = this.listener;
        if (listener != null) {
            // The listener gets a copy, so later changes to selectedItems do not alter the set it
            // holds.
            HashSet<Item> hashSet = new HashSet<>(selectedItems);
            ((ScanJunkActivityCallback) listener).onSelectionChanged(hashSet);
        }
    }

    @Override
    public void onBindGroupViewHolder(ExpandableViewHolder holder, final int groupPosition, ExpandableGroup someGroup) {
        final GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
        JunkGroup group = (JunkGroup) someGroup;

        // Groups with no bytes hide the arrow but keep its space so headers stay aligned; their
        // checkbox stays enabled only when the group has system items.
        boolean groupItemsExpandable = group.totalSize > 0;
        boolean needsPermission = group.hasSystemItems;

        if (groupItemsExpandable) {
            groupViewHolder.arrowView.setVisibility(View.VISIBLE);
            groupViewHolder.checkBox.setEnabled(true);
        } else {
            groupViewHolder.arrowView.setVisibility(View.INVISIBLE);
            groupViewHolder.checkBox.setEnabled(needsPermission);
        }

        // Rows are recycled, so an arrow animation started for another group is stopped before the
        // rotation is set directly.
        groupViewHolder.arrowView.animate().cancel();

        boolean expanded = isGroupExpanded(someGroup);
        View arrowView = groupViewHolder.arrowView;

        // 180 and 360 match the end angles of expandArrow and collapseArrow, so a freshly bound
        // row looks like a finished animation.
        if (expanded) {
            arrowView.setRotation(180f);
        } else {
            arrowView.setRotation(360f);
        }

        String junkName = group.title;
        boolean noTitle = TextUtils.isEmpty(junkName);
        TextView titleView = groupViewHolder.titleView;

        // An empty or null title is shown as an empty string.
        if (noTitle) {
            titleView.setText("");
        } else {
            titleView.setText(junkName);
        }

        // Groups with system items show the grant-permission view and warning triangle; others
        // remove both from layout.
        int grantVisibility = needsPermission ? View.VISIBLE : View.GONE;
        groupViewHolder.grantPermissionView.setVisibility(grantVisibility);

        int triangleVisibility = needsPermission ? View.VISIBLE : View.GONE;
        groupViewHolder.permissionTriangleView.setVisibility(triangleVisibility);

        // Uses the same formatter call as the child rows' size column.
        String formatSize = StringUtils.formatSize(1, group.totalSize);
        groupViewHolder.sizeView.setText(formatSize);

        boolean selectAll = true;
        boolean selectAny = false;

        // Scans the children once, stopping as soon as both a selected and an unselected one are
        // seen; an empty group leaves selectAll true and selectAny false.
        for (Object object : someGroup.items) {
            boolean selected = selectedItems.contains(object);
            if (!selected) {
                selectAll = false;
            }
            if (selected) {
                selectAny = true;
            }

            if (!selectAll && selectAny) {
                break;
            }
        }

        PartialCheckBox checkBox = groupViewHolder.checkBox;

        // Permission-gated groups always draw state 2, the same state as nothing selected;
        // otherwise all selected gives 1, none gives 2 and a mix gives 3. Example: two of five
        // children selected leaves selectAll false and selectAny true, so state 3.
        if (needsPermission) {
            checkBox.setCheckState(2);
        } else if (selectAll) {
            checkBox.setCheckState(1);
        } else if (!selectAny) {
            checkBox.setCheckState(2);
        } else {
            checkBox.setCheckState(3);
        }

        // Header checkbox clicks go to ActionClickListener with this adapter, the holder and the
        // group.
        groupViewHolder.checkBox.setOnClickListener(new ActionClickListener(this, groupViewHolder, group, 2));

        // The grant view opens the usage-access dialog through UsageAccessClickListener.
        groupViewHolder.grantPermissionView.setOnClickListener(new UsageAccessClickListener(this, groupPosition));
    }

    @Override
    public GroupViewHolder createGroupViewHolder(ViewGroup parent) {
        // Inflates the header layout whose views GroupViewHolder looks up by id.
        View view = MiscHelper.inflateView(parent, R.layout.list_item_junk_header, parent, false);
        return new GroupViewHolder(view);
    }

    /** The section adapter binds children by flat position; the row is bound by its group. */
    @Override
    public void bindChildViewHolder(expandableholder.ChildViewHolder holder, int flatPosition, ExpandableGroup group, int childPosition) {
        onBindChildViewHolder(holder, group, childPosition);
    }

    @Override
    public void onBindChildViewHolder(expandableholder.ChildViewHolder holder, ExpandableGroup childGroup, int packedPosition) {
        ChildViewHolder viewHolder = (ChildViewHolder) holder;
        // packedPosition is used directly as the index into the group's items.
        Item junk = (Item) childGroup.items.get(packedPosition);
        ImageView iconView = viewHolder.iconView;

        // Icon choice goes by item subclass in this order; an unmatched type only logs an error
        // and leaves the image view untouched.
        if (junk instanceof AppItem) {
            AppItem appCacheItem = (AppItem) junk;

            // An app item without a package name gets a generic cache icon; otherwise Glide loads
            // the item itself as its model, with a placeholder until it finishes.
            if (TextUtils.isEmpty(appCacheItem.packageName)) {
                iconView.setImageResource(R.drawable.ic_vector_estimated_apps_cache);
            } else {
                RequestBuilder<Drawable> q = Glide.with(iconView.getContext()).load(appCacheItem)
                    .placeholder(R.drawable.ic_vector_default_placeholder);
                q.into(iconView);
            }

        } else if (junk instanceof GroupItem) {
            iconView.setImageResource(R.drawable.ic_vector_ad);

        } else if (junk instanceof PackageItem) {
            PackageItem apkItem = (PackageItem) junk;
            Context context = iconView.getContext().getApplicationContext();
            PackageManager pm = context.getPackageManager();
            // The package name field holds an APK file path here; an archive that cannot be parsed
            // yields null and falls back to the placeholder.
            PackageInfo packageInfo = pm.getPackageArchiveInfo(apkItem.packageName, 1);

            if (packageInfo == null) {
                iconView.setImageResource(R.drawable.ic_vector_default_placeholder);
            } else {
                ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                // Pointing both source dirs at the archive lets PackageManager load the icon from
                // the uninstalled file.
                applicationInfo.sourceDir = apkItem.packageName;
                applicationInfo.publicSourceDir = apkItem.packageName;
                Drawable drawable = pm.getApplicationIcon(applicationInfo);
                iconView.setImageDrawable(drawable);
            }

        } else if (junk instanceof SetItem) {
            iconView.setImageResource(R.drawable.ic_vector_gallery);
        } else if (junk instanceof KeyItem) {
            iconView.setImageResource(R.drawable.ic_vector_residual_file);
        } else {
            String message = "Unknown junkItem when load icon, junkItem category: " + junk.type;
            LOG.error(message, null);
        }

        String name = junk.name;
        viewHolder.titleView.setText(name);

        // tag is true when the label is empty; then all three comment lines and both dividers are
        // hidden.
        boolean tag = TextUtils.isEmpty(junk.label);

        TextView textView2 = viewHolder.comment2View;
        View commentDivider1 = viewHolder.commentDivider1;
        TextView comment1View = viewHolder.comment1View;

        TextView comment3View = viewHolder.comment3View;
        View textView = viewHolder.commentDivider2;

        // With a label shown, the path and size lines each appear only when non-empty, together
        // with the divider before each.
        if (!tag) {
            comment1View.setVisibility(View.VISIBLE);
            comment1View.setText(junk.label);
            if (!TextUtils.isEmpty(junk.path)) {
                textView2.setVisibility(View.VISIBLE);
                commentDivider1.setVisibility(View.VISIBLE);
                textView2.setText(junk.path);
            } else {
                textView2.setVisibility(View.GONE);
                commentDivider1.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(junk.size)) {
                comment3View.setVisibility(View.VISIBLE);
                textView.setVisibility(View.VISIBLE);
                comment3View.setText(junk.size);
            } else {
                comment3View.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);
            }
        } else {
            comment1View.setVisibility(View.GONE);
            comment3View.setVisibility(View.GONE);
            textView2.setVisibility(View.GONE);
            commentDivider1.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
        }

        // The size column comes from the item's counter, not from the size string shown as a
        // comment line.
        String formatSize = StringUtils.formatSize(1, junk.counter.get());
        viewHolder.sizeView.setText(formatSize);
        // Hidden items show a disabled checkbox; the checked state is set on every bind from
        // selectedItems, so recycled rows do not keep old checks.
        boolean enabled = !junk.hidden;

        MireRiaPartialCheckBox checkBox = viewHolder.checkBox;
        checkBox.setEnabled(enabled);

        boolean selected = selectedItems.contains(junk);
        checkBox.setChecked(selected);
    }

    @Override
    public CheckableChildViewHolder onCreateChildViewHolder(ViewGroup parent) {
        // Inflates the child layout; the long-click listener is attached once per holder and looks
        // up the bound position only when pressed.
        View view = MiscHelper.inflateView(parent, R.layout.list_item_junk, parent, false);
        ChildViewHolder childViewHolder = new ChildViewHolder(view);
        childViewHolder.itemView.setOnLongClickListener(new PathsDebugLongClickListener(this, childViewHolder));
        return childViewHolder;
    }

    public void setGroupSelected(JunkGroup group, boolean selected) {
        // Selecting adds every child, hidden ones included; deselecting removes each one, and
        // items not in the set are ignored.
        List<Item> children = group.items;
        if (selected) {
            selectedItems.addAll(children);
        } else {
            children.forEach(selectedItems::remove);
        }

        // Collapsed groups have no child rows on screen, so only an expanded group's children are
        // refreshed.
        if (isGroupExpanded(group)) {
            List<Item> expandedChildren = group.items;
            if (expandedChildren.size() > 0) {
                // Children are laid out right after their group header
                int firstChildPosition = expandableList.getFlatGroupPosition(group) + 1;
                notifyItemRangeChanged(firstChildPosition, expandedChildren.size());
            }
        }

        // Same copy-and-notify step as for a single child change.
        final SelectionListener listener = this.listener;
        if (listener != null) {
            HashSet<Item> hashSet = new HashSet<>(selectedItems);
            ((ScanJunkActivityCallback) listener).onSelectionChanged(hashSet);
        }
    }

    /**
     * Header row holder; its views are looked up once by id at creation.
     */
    public static final class GroupViewHolder extends ExpandableViewHolder {
        public final ImageView arrowView;
        public final TextView titleView;
        public final TextView sizeView;
        public final PartialCheckBox checkBox;
        public final View grantPermissionView;
        public final View permissionTriangleView;

        public GroupViewHolder(View itemView) {
            super(itemView);
            arrowView = (ImageView) itemView.findViewById(R.id.iv_arrow);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            sizeView = (TextView) itemView.findViewById(R.id.tv_size);
            checkBox = (PartialCheckBox) itemView.findViewById(R.id.cb_select);
            grantPermissionView = itemView.findViewById(R.id.v_grant_permission);
            permissionTriangleView = itemView.findViewById(R.id.iv_permission_triangle);
        }

        @Override
        public void expandArrow() {
            // Rotates from the current angle to 180 over 300 ms when the group expands.
            arrowView.animate().rotation(180).setDuration(300).start();
        }

        @Override
        public void collapseArrow() {
            // Turning on to 360 rather than back to 0 keeps the arrow rotating in the same
            // direction on collapse.
            arrowView.animate().rotation(360).setDuration(300).start();
        }
    }

    /**
     * Child row holder; its views are looked up once by id at creation.
     */
    public static final class ChildViewHolder extends CheckableChildViewHolder {
        public final ImageView iconView;
        public final TextView titleView;
        public final TextView comment1View;
        public final TextView comment2View;
        public final TextView comment3View;
        public final View commentDivider1;
        public final View commentDivider2;
        public final TextView sizeView;
        public final MireRiaPartialCheckBox checkBox;

        public ChildViewHolder(View itemView) {
            super(itemView);

            iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            comment1View = (TextView) itemView.findViewById(R.id.tv_comment1);
            comment2View = (TextView) itemView.findViewById(R.id.tv_comment2);
            comment3View = (TextView) itemView.findViewById(R.id.tv_comment3);
            commentDivider1 = itemView.findViewById(R.id.v_comment_divider1);
            commentDivider2 = itemView.findViewById(R.id.v_comment_divider2);
            sizeView = (TextView) itemView.findViewById(R.id.tv_size);
            checkBox = (MireRiaPartialCheckBox) itemView.findViewById(R.id.pcb_state);
        }

        /**
         * Exposes the row's partial checkbox as its Checkable.
         */
        @Override
        public Checkable getCheckable() {
            return checkBox;
        }
    }

    /**
     * Takes the selection as a raw HashSet; the adapter always passes a fresh copy.
     */
    public interface SelectionListener {
        void onSelectionChanged(HashSet selection);
    }
}
