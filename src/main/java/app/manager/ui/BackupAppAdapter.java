/*
 * Feeds a sectioned, expandable list of backed-up APKs. Each ExpandableGroup holds BackupApk
 * children, and the SectionAdapter base maps flat positions to group or child keys through
 * positionIndex. Group rows show a count and an arrow whose angle follows the expanded state.
 * Child rows show either a real backup (icon, name, size, date, version, delete and row click
 * handlers) or a placeholder row when the group holds an EmptyBackupApkViewModel. Stable ids are
 * derived from the same keys so RecyclerView can track rows as groups open and close.
 */
package app.manager.ui;

import imageloader.ImageLoader;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ui.layout.MiscHelper;

import com.ironsource.gx_2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.dialog.ActionClickListener;

import expandable.SectionAdapter;

import expandablemodel.AdapterItemKey;
import expandablemodel.ExpandableGroup;

import expandableholder.ChildViewHolder;
import expandableholder.ExpandableViewHolder;

import ora.lib.appmanager.model.BackupApk;
import ora.lib.appmanager.model.EmptyBackupApkViewModel;

import phone.clean.master.battery.antivirus.ora.R;

import compat.CompatUtils;

public final class BackupAppAdapter extends SectionAdapter {

    public final Context context;
    public Listener listener;

    public BackupAppAdapter(Context context) {
        this.context = context;
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        AdapterItemKey key = this.positionIndex.keyAt(position);
        // type 2 marks a group row
        if (key.type == 2) {
            return ("group://" + key.groupIndex).hashCode();
        }

        ExpandableGroup apkExpandableGroup = (ExpandableGroup) getGroups().get(key.groupIndex);
        BackupApk apk = (BackupApk) apkExpandableGroup.items.get(key.childIndex);
        if (apk instanceof EmptyBackupApkViewModel) {
            return ("child://empty/" + key.groupIndex).hashCode();
        } else {
            return apk.hashCode();
        }
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder childViewHolder, int flatPosition, ExpandableGroup expandableGroup, int childPosition) {
        BackupChildViewHolder backupChildViewHolder = (BackupChildViewHolder) childViewHolder;
        BackupApk apk = (BackupApk) expandableGroup.items.get(childPosition);
        if (apk != null) {
            // The last child of a group gets the bottom spacer instead of a divider, so the group
            // ends with spacing rather than a divider line.
            if (childPosition == expandableGroup.items.size() - 1) {
                backupChildViewHolder.bottomSpace.setVisibility(View.VISIBLE);
                backupChildViewHolder.divider.setVisibility(View.GONE);
            } else {
                backupChildViewHolder.bottomSpace.setVisibility(View.GONE);
                backupChildViewHolder.divider.setVisibility(View.VISIBLE);
            }
            // Placeholder rows hide every real-item view, show the placeholder's label, and clear
            // the row click listener so a recycled holder keeps no handler from an earlier apk;
            // the early return skips the rest.
            if (apk instanceof EmptyBackupApkViewModel) {
                backupChildViewHolder.emptyContainer.setVisibility(View.VISIBLE);
                backupChildViewHolder.iconView.setVisibility(View.GONE);
                backupChildViewHolder.deleteButton.setVisibility(View.GONE);
                backupChildViewHolder.moreButton.setVisibility(View.GONE);
                backupChildViewHolder.textContainer.setVisibility(View.GONE);
                backupChildViewHolder.emptyView.setText(((EmptyBackupApkViewModel) apk).label);
                backupChildViewHolder.itemView.setOnClickListener(null);
                return;
            }
            // The icon is loaded from the BackupApk model, with a default drawable shown until it
            // arrives.
            ImageLoader.with(this.context)
                    .load(expandableGroup.items.get(childPosition))
                    .placeholder(R.drawable.ic_vector_default_placeholder)
                    .into(backupChildViewHolder.iconView);
            // Every visibility is set explicitly because the same holders are recycled between
            // placeholder rows and real rows.
            backupChildViewHolder.emptyContainer.setVisibility(View.GONE);
            backupChildViewHolder.textContainer.setVisibility(View.VISIBLE);
            backupChildViewHolder.iconView.setVisibility(View.VISIBLE);
            backupChildViewHolder.deleteButton.setVisibility(View.VISIBLE);
            backupChildViewHolder.moreButton.setVisibility(View.VISIBLE);
            backupChildViewHolder.titleView.setText(apk.appName);
            backupChildViewHolder.sizeView.setText(apk.size);

            TextView backupTimeView = backupChildViewHolder.timeView;
            // backupTime is read as epoch milliseconds and formatted as year/month/day in the
            // default locale and time zone.
            long backupTime = apk.backupTime;
            Calendar backupTimeCalendar = Calendar.getInstance();
            SimpleDateFormat backupTimeFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
            backupTimeCalendar.setTimeInMillis(backupTime);
            backupTimeView.setText(backupTimeFormat.format(backupTimeCalendar.getTime()));

            backupChildViewHolder.versionView.setText(apk.version);
            // Both listeners capture this adapter and the apk, so each binding replaces the
            // handlers left from the row's previous item.
            backupChildViewHolder.deleteButton.setOnClickListener(new gx_2(1, this, apk));
            backupChildViewHolder.itemView.setOnClickListener(new ActionClickListener(1, this, apk));
        }
    }

    @Override
    public void onBindGroupViewHolder(ExpandableViewHolder expandableViewHolder, int flatPosition, ExpandableGroup expandableGroup) {
        BackupGroupViewHolder backupGroupViewHolder = (BackupGroupViewHolder) expandableViewHolder;
        // The group's first child decides everything: a placeholder there makes the shown count 0,
        // otherwise the count is the number of children. get(0) requires the group to have at
        // least one child.
        BackupApk apk = (BackupApk) expandableGroup.items.get(0);
        if (apk != null) {
            int size;
            if (apk instanceof EmptyBackupApkViewModel) {
                size = 0;
            } else {
                size = expandableGroup.items.size();
            }
            int color = CompatUtils.getColor(this.context, R.color.th_text_gray);
            // State 0 selects the installed-apps title and any other state the not-installed
            // title; both take the count as their argument.
            if (apk.state == 0) {
                backupGroupViewHolder.titleView.setText(this.context.getResources().getString(R.string.title_backup_installed_apk, Integer.valueOf(size)));
            } else {
                backupGroupViewHolder.titleView.setText(this.context.getResources().getString(R.string.title_backup_not_installed_apk, Integer.valueOf(size)));
            }
            backupGroupViewHolder.titleView.setTextColor(color);
            backupGroupViewHolder.arrowView.setColorFilter(color);
            // Cancelling a running rotation first keeps an animation started on a recycled holder
            // from overriding the angle set here.
            backupGroupViewHolder.arrowView.animate().cancel();
            if (isGroupExpanded(expandableGroup)) {
                // 180 for expanded and 360 for collapsed match the end angles of expand() and
                // collapse(), so a rebind after an animation lands on the same rotation.
                backupGroupViewHolder.arrowView.setRotation(180.0f);
            } else {
                backupGroupViewHolder.arrowView.setRotation(360.0f);
            }
        }
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup viewGroup) {
        return new BackupChildViewHolder(MiscHelper.inflateView(viewGroup, R.layout.list_item_app_backup_sub, viewGroup, false));
    }

    @Override
    public ExpandableViewHolder onCreateGroupViewHolder(ViewGroup viewGroup) {
        return new BackupGroupViewHolder(MiscHelper.inflateView(viewGroup, R.layout.list_item_app_backup_group, viewGroup, false));
    }

    public static final class BackupChildViewHolder extends ChildViewHolder {

        public final View bottomSpace;
        public final View deleteButton;
        public final View divider;
        public final View emptyContainer;
        public final TextView emptyView;
        public final ImageView iconView;
        public final View moreButton;
        public final View textContainer;
        public final TextView timeView;
        public final TextView titleView;
        public final TextView sizeView;
        public final TextView versionView;

        public BackupChildViewHolder(View v) {
            super(v);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            sizeView = (TextView) itemView.findViewById(R.id.tv_size);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            versionView = (TextView) itemView.findViewById(R.id.tv_version);
            iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
            emptyView = (TextView) itemView.findViewById(R.id.tv_empty);
            deleteButton = itemView.findViewById(R.id.btn_delete);
            moreButton = itemView.findViewById(R.id.btn_more);
            emptyContainer = itemView.findViewById(R.id.v_empty_view);
            textContainer = itemView.findViewById(R.id.text_container);
            bottomSpace = itemView.findViewById(R.id.v_bottom_space);
            divider = itemView.findViewById(R.id.divider);
        }
    }

    public static final class BackupGroupViewHolder extends ExpandableViewHolder {

        public final ImageView arrowView;
        public final TextView titleView;

        public BackupGroupViewHolder(View v) {
            super(v);
            titleView = (TextView) v.findViewById(R.id.tv_title);
            arrowView = (ImageView) v.findViewById(R.id.iv_arrow);
        }

        /**
         * collapse and expand animate over 300 ms to the same angles that onBindGroupViewHolder
         * sets directly.
         */
        @Override
        public final void collapse() {
            arrowView.animate().rotation(360.0f).setDuration(300).start();
        }

        @Override
        public final void expand() {
            arrowView.animate().rotation(180.0f).setDuration(300).start();
        }
    }

    public interface Listener {
    }
}
