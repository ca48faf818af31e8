/*
 * Lists apps grouped under permission labels in an expandable list, one group per UidPackage. Each
 * group's uid code chooses the label icon, and its title comes from the group. Its rows are
 * AppIdentity entries, where a SimpleAppIdentity stands for an empty group. getItemId builds
 * stable IDs from the uid and, for rows, the package name. bindGroup and bindChild restyle
 * recycled holders for real and empty rows alike.
 */
package app.permission.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.permission.AppIdentity;
import app.permission.SimpleAppIdentity;
import app.permission.UidPackage;

import com.bumptech.glide.Glide;
import com.ironsource.gx_2;

import androidx.core.content.ContextCompat;

import phone.clean.master.battery.antivirus.ora.R;

import expandable.SectionAdapter;

import expandableholder.ExpandableViewHolder;

import expandablemodel.AdapterItemKey;
import expandablemodel.ExpandableGroup;

import ui.layout.MiscHelper;

public final class PermissionLabelAdapter extends SectionAdapter {

    public PermissionLabelAdapter() {
        // Stable IDs let RecyclerView keep rows matched by getItemId across data changes.
        setHasStableIds(true);
    }

    /** Replaces the groups shown; keepExpanded keeps the groups that were open. */
    @SuppressWarnings("unchecked")
    public final void setData(java.util.List groups, boolean keepExpanded) {
        setGroups(groups, keepExpanded);
    }

    @Override
    public final long getItemId(int i) {
        AdapterItemKey key = positionIndex.keyAt(i);
        // The group is found from the key, so its uid can feed the ID strings below.
        UidPackage group = (UidPackage) positionIndex.groupOf(key);
        int hashCode;
        if (key.type == 2) {
            hashCode = ("group://" + group.uid).hashCode();
        } else {
            int childIndex = key.childIndex;
            // A row's ID joins the group uid with the app's package name, so the same app under
            // two labels still gets two IDs.
            hashCode = ("child://" + group.uid + "/" + group.items.get(childIndex).packageName).hashCode();
        }
        return hashCode;

    }

    @Override
    public final void bindChild(@NonNull expandableholder.ChildViewHolder holder, int i, @NonNull ExpandableGroup expandableGroup, int childPosition) {
        ChildViewHolder childViewHolder = (ChildViewHolder) holder;
        UidPackage group = (UidPackage) expandableGroup;
        AppIdentity appIdentity = group.items.get(childPosition);
        // A SimpleAppIdentity row shows only the empty comment and a generic icon; its click
        // listener is cleared so a reused holder does not keep the handler of a previous app row.
        if (appIdentity instanceof SimpleAppIdentity) {
            childViewHolder.arrowView.setVisibility(View.GONE);
            childViewHolder.titleView.setVisibility(View.GONE);
            childViewHolder.commentView.setVisibility(View.GONE);
            childViewHolder.emptyCommentView.setVisibility(View.VISIBLE);
            childViewHolder.iconView.setImageResource(R.drawable.ic_vector_empty_app);
            childViewHolder.itemView.setOnClickListener(null);
        } else {
            childViewHolder.arrowView.setVisibility(View.VISIBLE);
            childViewHolder.titleView.setVisibility(View.VISIBLE);
            childViewHolder.emptyCommentView.setVisibility(View.GONE);
            ImageView iconView = childViewHolder.iconView;
            // Glide loads the icon using the AppIdentity itself as the model.
            Glide.with(iconView.getContext()).load(appIdentity).into(iconView);
            childViewHolder.titleView.setText(appIdentity.name);
            // The comment is only filled when attempts exist; rows with none hide it.
            if (appIdentity.attemptCount > 0) {
                TextView textView = childViewHolder.commentView;
                // The plural form and the number both come from attemptCount, e.g. 1 picks the
                // singular string and 3 the plural.
                textView.setText(textView.getResources().getQuantityString(R.plurals.comment_sensitive_permission_count, appIdentity.attemptCount, new Object[]{
                        Integer.valueOf(appIdentity.attemptCount)}));
                childViewHolder.commentView.setVisibility(View.VISIBLE);
                textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.orange));
            } else {
                childViewHolder.commentView.setVisibility(View.GONE);
            }
            // Real rows get a click handler built from the holder and the identity.
            childViewHolder.itemView.setOnClickListener(new gx_2(3, childViewHolder, appIdentity));
        }
    }

    @Override
    public final void bindGroup(@NonNull ExpandableViewHolder expandableViewHolder, int i, @NonNull ExpandableGroup expandableGroup) {
        GroupViewHolder groupViewHolder = (GroupViewHolder) expandableViewHolder;
        UidPackage group = (UidPackage) expandableGroup;
        // An empty group, marked by a SimpleAppIdentity as its first row, reports 0; otherwise the
        // count is its number of rows.
        if (((UidPackage) expandableGroup).items.get(0) instanceof SimpleAppIdentity) {
            groupViewHolder.countView.setText(String.valueOf(0));
        } else {
            groupViewHolder.countView.setText(String.valueOf(expandableGroup.items.size()));
        }
        groupViewHolder.titleView.setText(expandableGroup.title);
        int drawableId;
        // The uid code picks the label icon, e.g. code 3 gives the camera icon and code 10 the SMS
        // icon.
        switch (group.uid) {
            case 2:
                drawableId = R.drawable.ic_vector_label_calendar;
                break;
            case 3:
                drawableId = R.drawable.ic_vector_label_camera;
                break;
            case 4:
                drawableId = R.drawable.ic_vector_label_contacts;
                break;
            case 5:
                drawableId = R.drawable.ic_vector_label_locate;
                break;
            case 6:
                drawableId = R.drawable.ic_vector_label_phone;
                break;
            case 9:
                drawableId = R.drawable.ic_vector_label_record_audio;
                break;
            case 10:
                drawableId = R.drawable.ic_vector_label_sms;
                break;
            case 1:
                drawableId = R.drawable.ic_vector_label_sensor;
                break;
            case 0:
                drawableId = R.drawable.ic_vector_label_activity_recognition;
                break;
            case 7:
                drawableId = R.drawable.ic_vector_label_query_all_package;
                break;
            case 8:
                drawableId = R.drawable.ic_vector_label_reboot;
                break;
            default:
                drawableId = -1;
                break;
        }
        groupViewHolder.iconView.setImageResource(drawableId);
        // Any pending arrow animation from the holder's previous use is cancelled before the
        // rotation is set, so the angle matches the group's current state: 180 open, 360 closed.
        groupViewHolder.arrowView.animate().cancel();
        if (isGroupExpanded(expandableGroup)) {
            groupViewHolder.arrowView.setRotation(180.0f);
        } else {
            groupViewHolder.arrowView.setRotation(360.0f);
        }
    }

    @NonNull
    @Override
    public final expandableholder.ChildViewHolder createChildViewHolder(@NonNull ViewGroup viewGroup) {
        // Rows and headers each inflate their own label layouts into the parent without attaching.
        return new ChildViewHolder(MiscHelper.inflateView(viewGroup, R.layout.list_item_permission_label_sub, viewGroup, false));
    }

    @NonNull
    @Override
    public final ExpandableViewHolder createGroupViewHolder(@NonNull ViewGroup viewGroup) {
        return new GroupViewHolder(MiscHelper.inflateView(viewGroup, R.layout.list_item_permission_label_group, viewGroup, false));
    }

    /**
     * Holds one app row: icon, title, attempt comment, arrow and the message shown for an empty
     * group.
     */
    public static final class ChildViewHolder extends expandableholder.ChildViewHolder {
        public final ImageView iconView;
        public final View arrowView;
        public final TextView commentView;
        public final TextView titleView;
        public final TextView emptyCommentView;

        public ChildViewHolder(@NonNull View view) {
            super(view);
            this.commentView = view.findViewById(R.id.tv_comment);
            this.titleView = view.findViewById(R.id.tv_title);
            this.iconView = view.findViewById(R.id.iv_icon);
            this.emptyCommentView = view.findViewById(R.id.tv_empty_comment);
            this.arrowView = view.findViewById(R.id.iv_arrow);
        }
    }

    public static final class GroupViewHolder extends ExpandableViewHolder {
        public final TextView titleView;
        public final View arrowView;
        public final TextView countView;
        public final ImageView iconView;

        public GroupViewHolder(@NonNull View view) {
            super(view);
            this.titleView = view.findViewById(R.id.tv_title);
            this.arrowView = view.findViewById(R.id.iv_arrow);
            this.countView = view.findViewById(R.id.tv_count);
            this.iconView = view.findViewById(R.id.iv_icon);
        }

        @Override
        public final void collapse() {
            this.arrowView.animate().rotation(360.0f).setDuration(300).start();
        }

        @Override
        public final void expand() {
            // Expanding turns the arrow to 180 degrees over 300 ms, the same angle bindGroup uses
            // for an open group.
            this.arrowView.animate().rotation(180.0f).setDuration(300).start();
        }
    }
}
