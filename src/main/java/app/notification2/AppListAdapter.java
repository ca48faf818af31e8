/*
 * Recycler adapter that shows app rows (icon, label and a switch), with AppFilter choosing which
 * entries of apps end up in filteredApps. Every position-based method reads filteredApps, so rows
 * appear only once that list is set, normally by a filter pass. When showSwitches is on, each
 * switch shows whether the app's interceptType is 1, and tapping a switch asks the settings
 * screen's presenter to toggle that app and then redraws the whole list.
 */
package app.notification2;

import com.bumptech.glide.Glide;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import glide.transform.CustomRequestManager;

import app.support.InstallTimeStore;

import io.bidmachine.ads.networks.mraid.g_2;

import java.util.List;

import ui.layout.MiscHelper;

import app.analytics.Logger2;

import ora.lib.telsara.ui.activity.TelsaRaSettingsActivity;

import phone.clean.master.battery.antivirus.ora.R;

import contract.SettingsPresenter;

import sortkey.PackageSortKey;

public final class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    public final Activity activity;
    public final AppFilter filter = new AppFilter(this);

    public ToggleListener listener;
    public List<PackageSortKey> apps;
    public List<PackageSortKey> filteredApps;
    public boolean showSwitches = false;

    public AppListAdapter(Activity activity) {
        this.activity = activity;
        // Stable ids come from each package name's hash, so a row keeps its identity when
        // filtering changes which rows are shown.
        setHasStableIds(true);
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public int getItemCount() {
        return filteredApps == null ? 0 : filteredApps.size();
    }

    @Override
    public long getItemId(int position) {
        return filteredApps.get(position).packageName.hashCode();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppViewHolder viewHolder = (AppViewHolder) holder;
        PackageSortKey info = filteredApps.get(position);

        Glide.with(activity).load(info).into(viewHolder.icon);
        viewHolder.name.setText(info.label);

        // With switches off, every switch is shown unchecked whatever its interceptType is, so a
        // recycled view never keeps an old checked state.
        if (showSwitches) {
            viewHolder.toggle.setChecked(info.interceptType == 1);
        } else {
            viewHolder.toggle.setChecked(false);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = MiscHelper.inflateView(parent, R.layout.list_item_notification_clean_app, parent, false);
        return new AppViewHolder(itemView);
    }

    public interface ToggleListener {
    }

    public final class AppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView icon;
        public final TextView name;
        public final SwitchCompat toggle;

        public AppViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(phone.clean.master.battery.antivirus.ora.R.id.iv_app_icon);
            name = (TextView) itemView.findViewById(phone.clean.master.battery.antivirus.ora.R.id.tv_app_name);
            toggle = (SwitchCompat) itemView.findViewById(R.id.sw_intercept);
            toggle.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.sw_intercept) {
                int position = getBindingAdapterPosition();
                // Goes on only with a listener set, switches enabled and a position inside
                // filteredApps; the position is -1 while the row is not bound.
                if (!(listener == null || !showSwitches || position < 0 || position >= getItemCount())) {
                    ToggleListener toggleListener = AppListAdapter.this.listener;
                    PackageSortKey sysWhiteListInfo = filteredApps.get(position);
                    // Relies on the listener being a g_2 whose b_4 holds the
                    // TelsaRaSettingsActivity; a listener of any other class makes these casts
                    // throw.
                    TelsaRaSettingsActivity activity = ((TelsaRaSettingsActivity) ((g_2) toggleListener).b_4);
                    Logger2 logger = TelsaRaSettingsActivity.LOG;
                    SettingsPresenter presenter = (SettingsPresenter) activity.presenterHolder.getPresenter();
                    presenter.toggleIntercept(sysWhiteListInfo);
                    // Redraws all rows after the toggle so that each switch is bound again from
                    // its current interceptType.
                    notifyDataSetChanged();
                }
            } else if (InstallTimeStore.isEnabled(activity)) {
                PackageSortKey filteredApp = filteredApps.get(getBindingAdapterPosition());
                String toastMsg = filteredApp.packageName;
                Toast.makeText(activity, toastMsg, Toast.LENGTH_SHORT).show();
            }
        }
    }

}
