/*
 * Shows permission entries as two expandable sections, one styled as sensitive and one as normal.
 * refreshGroups takes the first two entries of groups and keeps only granted permissions and
 * placeholders. It fills any empty section with a placeholder, caches the pair in cachedGroups,
 * installs it and expands everything. bindGroup and bindChild then style headers and rows from
 * those view models. getItemId builds each row's ID from its group index or model hash, which the
 * stable-ID mode set in the constructor relies on.
 */
package app.permission.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.permission.AppPermission;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ora.lib.permissionmanager.model.AppPermissionViewModel;
import ora.lib.permissionmanager.model.EmptyAppPermissionViewModel;

import phone.clean.master.battery.antivirus.ora.R;

import expandable.SectionAdapter;

import expandableholder.ExpandableViewHolder;

import expandablemodel.AdapterItemKey;
import expandablemodel.ExpandableGroup;

import ui.layout.MiscHelper;

public final class PermissionDetailAdapter extends SectionAdapter {

    @NonNull
    public final Context context;
    /**
     * Built once by refreshGroups and reused on every later call.
     */
    public final ArrayList<ExpandableGroup<AppPermissionViewModel>> cachedGroups = new ArrayList<>();
    public List<? extends ExpandableGroup<AppPermissionViewModel>> groups;

    public PermissionDetailAdapter(@NonNull Context context) {
        super(null);
        // Stable IDs must be turned on before the adapter gets observers, which RecyclerView
        // enforces by throwing; getItemId below supplies them.
        setHasStableIds(true);
        this.context = context;
    }

    /** Replaces the groups shown; keepExpanded keeps the groups that were open. */
    @SuppressWarnings("unchecked")
    public final void setData(java.util.List groups, boolean keepExpanded) {
        // Goes straight to the base class; cachedGroups is left as it is, so a later refreshGroups
        // still reinstalls the cached pair.
        setGroups(groups, keepExpanded);
    }

    @Override
    public final long getItemId(int i) {
        // Maps the flat adapter position to a group/child key via the base class's position index.
        AdapterItemKey key = positionIndex.keyAt(i);
        int hashCode;
        if (key.type == 2) {
            hashCode = ("group://" + key.groupIndex).hashCode();
        } else {
            AppPermissionViewModel model = (AppPermissionViewModel) ((ExpandableGroup) getGroups().get(key.groupIndex)).items.get(key.childIndex);
            if (model instanceof EmptyAppPermissionViewModel) {
                // Placeholders get an ID from their group index, so each section's placeholder
                // keeps its own ID.
                hashCode = ("child://empty/" + key.groupIndex).hashCode();
            } else {
                hashCode = model.hashCode();
            }
        }
        // The 32-bit hash is widened to long; two rows with equal hashes would share an ID.
        return hashCode;
    }

    @Override
    public final void bindChild(@NonNull expandableholder.ChildViewHolder holder, int i, @NonNull ExpandableGroup expandableGroup, int childPosition) {
        ChildViewHolder childViewHolder = (ChildViewHolder) holder;
        AppPermissionViewModel appPermissionViewModel = (AppPermissionViewModel) expandableGroup.items.get(childPosition);
        if (appPermissionViewModel != null) {
            // A placeholder row shows only its message; the title, comment and granted badge are
            // hidden because holders are reused for real rows.
            if (appPermissionViewModel instanceof EmptyAppPermissionViewModel) {
                childViewHolder.emptyView.setVisibility(View.VISIBLE);
                childViewHolder.emptyView.setText(appPermissionViewModel.label);
                childViewHolder.permissionTitle.setVisibility(View.GONE);
                childViewHolder.commentView.setVisibility(View.GONE);
                childViewHolder.grantedView.setVisibility(View.GONE);
            } else {
                childViewHolder.emptyView.setVisibility(View.GONE);
                childViewHolder.permissionTitle.setVisibility(View.VISIBLE);
                childViewHolder.commentView.setVisibility(View.VISIBLE);
                childViewHolder.permissionTitle.setText(appPermissionViewModel.packageName);
                childViewHolder.commentView.setText(appPermissionViewModel.label);
                AppPermission appPermission = appPermissionViewModel.permissionInfo;
                // The granted badge appears only when permissionInfo exists and is granted;
                // otherwise it is hidden so a recycled holder loses any earlier badge.
                if (appPermission == null || !appPermission.isGranted) {
                    childViewHolder.grantedView.setVisibility(View.GONE);
                } else {
                    // The model's isGranted() picks the badge style: orange text with the
                    // sensitive background when true, the primary color with the normal background
                    // when false.
                    boolean sensitive = appPermissionViewModel.isGranted();
                    Context context = this.context;
                    if (sensitive) {
                        childViewHolder.grantedView.setTextColor(ContextCompat.getColor(context, R.color.orange));
                        childViewHolder.grantedView
                                .setBackground(ContextCompat.getDrawable(context, R.drawable.bg_permission_granted_sensitive));
                    } else {
                        childViewHolder.grantedView
                                .setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                        childViewHolder.grantedView
                                .setBackground(ContextCompat.getDrawable(context, R.drawable.bg_permission_detail_granted_normal));
                    }
                    childViewHolder.grantedView.setVisibility(View.VISIBLE);
                    childViewHolder.grantedView.setText(R.string.text_permission_granted);
                }
            }
        }
        // Only the last child of a section shows the bottom spacer, e.g. in a 3-item group only
        // childPosition 2.
        if (childPosition == expandableGroup.items.size() - 1) {
            childViewHolder.bottomSpace.setVisibility(View.VISIBLE);
        } else {
            childViewHolder.bottomSpace.setVisibility(View.GONE);
        }
    }

    @Override
    public final void bindGroup(@NonNull ExpandableViewHolder expandableViewHolder, int i, @NonNull ExpandableGroup expandableGroup) {
        GroupViewHolder groupViewHolder = (GroupViewHolder) expandableViewHolder;
        // The header style follows the section's first item, which refreshGroups guarantees exists
        // by adding a placeholder to an empty section.
        AppPermissionViewModel appPermissionViewModel = (AppPermissionViewModel) expandableGroup.items.get(0);
        if (appPermissionViewModel instanceof EmptyAppPermissionViewModel) {
            groupViewHolder.countView.setText(String.valueOf(0));
        }
        int color;
        // A true isGranted() on that first item gives the sensitive icon, title and orange color;
        // false gives the normal icon, title and title color.
        if (appPermissionViewModel.isGranted()) {
            groupViewHolder.iconView.setImageResource(R.drawable.ic_vector_permission_sensitive);
            color = ContextCompat.getColor(context, R.color.orange);
            groupViewHolder.titleView.setText(context.getResources().getString(R.string.title_sensitive_permissions));
        } else {
            groupViewHolder.iconView.setImageResource(R.drawable.ic_vector_permission_normal);
            color = ContextCompat.getColor(context, R.color.text_title);
            groupViewHolder.titleView.setText(context.getResources().getString(R.string.title_normal_permission));
        }
        groupViewHolder.titleView.setTextColor(color);
        groupViewHolder.countView.setTextColor(color);
        groupViewHolder.arrowView.setColorFilter(color);
        // A placeholder-only section reports 0; otherwise the count is the number of rows, e.g. 4
        // granted permissions show 4.
        if (appPermissionViewModel instanceof EmptyAppPermissionViewModel) {
            groupViewHolder.countView.setText(String.valueOf(0));
        } else {
            groupViewHolder.countView.setText(String.valueOf(expandableGroup.items.size()));
        }
        // Cancelling first stops an animation left over from the holder's previous use from
        // overriding the rotation set here.
        groupViewHolder.arrowView.animate().cancel();
        if (isGroupExpanded(expandableGroup)) {
            // 180 degrees marks an open section and 360 a closed one, the same end angles that
            // expand and collapse animate to.
            groupViewHolder.arrowView.setRotation(180.0f);
        } else {
            groupViewHolder.arrowView.setRotation(360.0f);
        }
    }

    @NonNull
    @Override
    public final expandableholder.ChildViewHolder createChildViewHolder(@NonNull ViewGroup viewGroup) {
        // Child rows use the permission detail content layout, inflated into the parent without
        // attaching.
        return new ChildViewHolder(MiscHelper.inflateView(viewGroup, R.layout.list_item_permission_detail_content, viewGroup, false));
    }

    @NonNull
    @Override
    public final ExpandableViewHolder createGroupViewHolder(@NonNull ViewGroup viewGroup) {
        return new GroupViewHolder(MiscHelper.inflateView(viewGroup, R.layout.list_item_permission_detail_group, viewGroup, false));
    }

    public final void refreshGroups() {
        List<? extends ExpandableGroup<AppPermissionViewModel>> list = groups;
        // Nothing happens until groups holds at least two sections, since the first two are read
        // as the sensitive and normal sources.
        if (list == null || list.size() < 2) {
            return;
        }

        ArrayList<ExpandableGroup<AppPermissionViewModel>> expandableGroups = cachedGroups;
        // The split is computed only on the first call; later calls reinstall the cached pair
        // without re-reading groups.
        if (expandableGroups.isEmpty()) {
            List sensitiveItems = new ArrayList();
            ExpandableGroup expandableGroup = new ExpandableGroup("sensitive_permission", sensitiveItems);
            List normalItems = new ArrayList();
            ExpandableGroup expandableGroup2 = new ExpandableGroup("normal_permission", normalItems);
            ExpandableGroup<AppPermissionViewModel> expandableGroup3 = groups.get(0);
            ExpandableGroup<AppPermissionViewModel> expandableGroup4 = groups.get(1);

            //sensitive_permission
            Iterator<AppPermissionViewModel> sensitiveIt = expandableGroup3.items.iterator();
            while (sensitiveIt.hasNext()) {
                AppPermissionViewModel infoViewModel = sensitiveIt.next();
                AppPermission permission = infoViewModel.permissionInfo;
                // Only granted permissions and existing placeholders pass into the sensitive
                // section.
                if ((permission != null && permission.isGranted)
                        || infoViewModel instanceof EmptyAppPermissionViewModel) {
                    sensitiveItems.add(infoViewModel);
                }
            }
            if (sensitiveItems.isEmpty()) {
                // An empty section gets a placeholder row with the sensitive-empty message, which
                // also keeps bindGroup's first-item lookup valid.
                sensitiveItems.add(new EmptyAppPermissionViewModel(context.getString(R.string.comment_permission_empty_sensitive), true));
            }

            //normal_permission
            Iterator<AppPermissionViewModel> normalIt = expandableGroup4.items.iterator();
            while (normalIt.hasNext()) {
                AppPermissionViewModel infoViewModel = normalIt.next();
                AppPermission permission2 = infoViewModel.permissionInfo;
                // The same filter applies to the second source group for the normal section.
                if ((permission2 != null && permission2.isGranted)
                        || infoViewModel instanceof EmptyAppPermissionViewModel) {
                    normalItems.add(infoViewModel);
                }
            }
            if (normalItems.isEmpty()) {
                normalItems.add(new EmptyAppPermissionViewModel(context.getString(R.string.comment_permission_empty_normal), false));
            }

            expandableGroups.add(expandableGroup);
            expandableGroups.add(expandableGroup2);
        }
        // true keeps any sections that were already open while the cached pair is installed.
        setGroups(expandableGroups, true);

        notifyDataSetChanged();
        // After the full refresh every section is opened, and each header is then notified at its
        // flat position so its arrow and count are rebound to the expanded state.
        expandAllGroups();
        int size = ((List) positionIndex.groupList).size();
        for (int i = 0; i < size; i++) {
            notifyItemChanged(positionIndex.flatGroupPosition(i));
        }
    }

    /**
     * Holds the views of one permission row: the message for placeholders, title and comment for
     * real entries, the granted badge and the trailing spacer.
     */
    public static final class ChildViewHolder extends expandableholder.ChildViewHolder {

        public final View rootLayout;
        public final TextView permissionTitle;
        public final TextView commentView;
        public final View bottomSpace;
        public final TextView emptyView;
        public final TextView grantedView;

        public ChildViewHolder(@NonNull View view) {
            super(view);
            commentView = view.findViewById(R.id.tv_permission_comment);
            permissionTitle = view.findViewById(R.id.tv_permission_title);
            emptyView = view.findViewById(R.id.tv_empty);
            grantedView = view.findViewById(R.id.tv_granted);
            rootLayout = view.findViewById(R.id.rootView);
            bottomSpace = view.findViewById(R.id.v_bottom_space);
        }
    }

    public static final class GroupViewHolder extends ExpandableViewHolder {

        public final ImageView iconView;
        public final TextView titleView;
        public final ImageView arrowView;
        public final TextView countView;

        public GroupViewHolder(@NonNull View view) {
            super(view);
            iconView = view.findViewById(R.id.iv_icon);
            titleView = view.findViewById(R.id.tv_title);
            arrowView = view.findViewById(R.id.iv_arrow);
            countView = view.findViewById(R.id.tv_count);
        }

        @Override
        public final void collapse() {
            // Collapsing turns the arrow to 360 degrees over 300 ms, matching the angle bindGroup
            // sets for a closed section.
            arrowView.animate().rotation(360.0f).setDuration(300L).start();
        }

        @Override
        public final void expand() {
            arrowView.animate().rotation(180.0f).setDuration(300L).start();
        }
    }
}
