/*
 * Shows a flat, selectable list of app packages, each row with an icon loaded by Glide, a label
 * and a lock or unlock marker. items holds the rows and selectedPackages holds the chosen ones.
 * The marker at each position follows that set's membership. isSelectable flips a package in or
 * out of the set. A row click, when listener2 is set, hands the position to
 * SelectableAdapter.notifySelectionChanged. A bind that carries the selection payload redraws only
 * the marker, and any other bind redraws the whole row.
 */
package applock.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.list2.SelectableAdapter;
import app.packages.AppPackageName;

import com.bumptech.glide.Glide;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import ora.lib.applock.ui.activity.InitAppLockActivity;

import ui.layout.MiscHelper;

import phone.clean.master.battery.antivirus.ora.R;

/**
 * Flat list of apps. Each row shows a lock or unlock icon depending on whether its entry is in
 * selectedPackages.
 */
public final class AppLockSelectAdapter extends SelectableAdapter<RecyclerView.ViewHolder> {
    
    public static final int DEFAULT_POSITION = 0;

    /**
     * Has no methods. The click handler only checks listener2 against null before acting.
     */
    public interface SelectionListener {
    }

    /**
     * Used both as the Glide request scope and as the context for loading app labels.
     */
    public final FragmentActivity fragment;
    /**
     * Raw set of AppPackageName values. Bind and the payload bind both pick the lock icon by
     * testing membership here.
     */
    public final HashSet selectedPackages;
    
    /**
     * May be null, in which case getItemCount reports 0 rows.
     */
    public List<AppPackageName> items;
    public SelectionListener listener2;

    /**
     * Toggles rather than queries. An index below 0 or at or past the item count returns false and
     * changes nothing. Otherwise the package at n is removed if present or added if absent, and
     * true is returned. With 3 items, n = 3 returns false, and calling with n = 1 twice first adds
     * and then removes items.get(1).
     */
    @Override 
    public final boolean isSelectable(final int n) {
        
        if (n < 0) {
            return false;
        }
        
        if (n >= this.getItemCount()) {
            return false;
        }
        
        final AppPackageName key = this.items.get(n);
        if (this.selectedPackages.contains(key)) {
            this.selectedPackages.remove(key);
            return true;
        }
        
        this.selectedPackages.add(key);
        return true;
    }
    
    public final class SelectViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        
        public final ImageView iconView;
        public final ImageView selectView;
        public final TextView nameView;

        public SelectViewHolder(final View n) {
            super(n);

            this.iconView = (ImageView)n.findViewById(R.id.iv_icon);
            this.selectView = (ImageView)n.findViewById(R.id.iv_select);
            this.nameView = (TextView)n.findViewById(R.id.tv_name);
            n.setOnClickListener(this);
        }

        @Override
        public void onClick(final View view) {
            
            // getBindingAdapterPosition returns NO_POSITION (-1) for a holder not currently bound,
            // which the n >= 0 check screens out.
            final int n = this.getBindingAdapterPosition();
            int defaultPosition = AppLockSelectAdapter.DEFAULT_POSITION;
            if(n >= 0) {
                if (n < AppLockSelectAdapter.this.getItemCount()) {
                    
                    // Without listener2 a tap changes nothing, not even the notification.
                    if (AppLockSelectAdapter.this.listener2 != null) {
                        final AppPackageName appPackageName = 
                                                AppLockSelectAdapter.this.items.get(n);
                        
                        int defaultValue = InitAppLockActivity.DEFAULT_VALUE;
                        
                        AppLockSelectAdapter.this.notifySelectionChanged(n);
                    }
                    
                }
            }
        }
    }

    public AppLockSelectAdapter(FragmentActivity fragment) {

        this.selectedPackages = new HashSet();
        this.fragment = fragment;
        // Stable ids let RecyclerView match rows across data changes. getItemId supplies them from
        // the package name.
        this.setHasStableIds(true);
    }

    @Override
    public final int getItemCount() {
        return (this.items == null) ? 0 : this.items.size();
    }

    @Override
    public final long getItemId(final int position) {

        final AppPackageName appPackageName = this.items.get(position);

        // The id is the package name's hash, so the same package keeps its id wherever it moves in
        // items. A null name yields 0.
        return Objects.hashCode(appPackageName.packageName);
    }

    @Override
    public final void onBindViewHolder(
            final RecyclerView.ViewHolder viewHolder, final int position) {

        final SelectViewHolder selectViewHolder = (SelectViewHolder)viewHolder;
        final AppPackageName appPackageName = this.items.get(position);
        
        Glide.with(this.fragment)
            .load(appPackageName)
            .into(selectViewHolder.iconView);

        int imageId;
        // Same icon choice as the payload bind, so a full bind and a selection-only bind draw the
        // same marker.
        if(this.selectedPackages.contains(appPackageName)) {
            imageId = R.drawable.ic_vector_lock;
        }else {
            imageId = R.drawable.ic_vector_unlock;
        }
        
        selectViewHolder.selectView.setImageResource(imageId);

        // loadLabel fills the label field that the next line reads, so it must run first.
        appPackageName.loadLabel(this.fragment);
        final String label = appPackageName.label;
        
        selectViewHolder.nameView.setText(label);
    }

    @Override
    public final void onBindViewHolder(
            final RecyclerView.ViewHolder viewHolder,
            final int position,
            final List<Object> list) {
        
        // An empty payload list, or payloads without PAYLOAD_SELECTION, fall through to the full
        // bind. Only the selection payload skips reloading the icon and label.
        if (list.contains(SelectableAdapter.PAYLOAD_SELECTION)) {
            final SelectViewHolder selectViewHolder = (SelectViewHolder)viewHolder;
            final AppPackageName key = this.items.get(position);
            
            int imageId;
            if(this.selectedPackages.contains(key)) {
                imageId = R.drawable.ic_vector_lock;
            }else {
                imageId = R.drawable.ic_vector_unlock;
            }
            
            selectViewHolder.selectView.setImageResource(imageId);
        }else{
            onBindViewHolder(viewHolder, position);
        }
    }

    /**
     * The view type is ignored, so every row is the same item layout and holder.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(
                                ViewGroup viewGroup, int n) {

        final View view = MiscHelper.inflateView(viewGroup, R.layout.list_item_applock_item, viewGroup, false);
        
        return new SelectViewHolder(view);
    }
}
