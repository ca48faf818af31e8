/*
 * Shows recent break-in alerts after an unlock: one row per AlertItem in alertsData.alerts and,
 * when hasMore is set, one extra trailing row that opens the full alert list. getItemCount and
 * getItemViewType agree on that shape, with type 1 for the trailing row and type 0 for every alert
 * row, and onCreateViewHolder picks the layout by type. A tap on an alert row opens its detail
 * screen. A tap on the trailing row opens the list screen and finishes the current activity. Both
 * taps go through listener cast to BreakInAlertsAfterUnlockActivity.AdapterListener.
 */
package applock.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.packages.AppPackageName;
import breakin.BreakInDatabase;
import app.ui.widget.DateTimeUtils;

import ui.layout.MiscHelper;

import java.io.File;
import java.util.ArrayList;

import ora.lib.applock.ui.activity.BreakInAlertDetailActivity;
import ora.lib.applock.ui.activity.BreakInAlertListActivity;
import ora.lib.applock.ui.activity.BreakInAlertsAfterUnlockActivity;

import ads.util.AdUtils;

import phone.clean.master.battery.antivirus.ora.R;

/**
 * A {@link RecyclerView.Adapter} for holding and displaying
 * BreakIn Alerts after unlock.
 */
public final class BreakInAlertsAfterUnlockAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    /**
     * Used to format the tip string and the time-ago text, so it must be set before any alert row
     * binds.
     */
    public Activity context;
    public CheckMoreListener listener;
    /**
     * Null, or an empty alert list, yields no rows at all, even when hasMore is set.
     */
    public AlertsData alertsData;
    
    public final class AlertViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final ImageView appIconView;
        public final ImageView alertPhotoView;
        public final TextView descView;
        public final TextView timeView;

        public AlertViewHolder(final View n) {

            super(n);
            
            this.appIconView = (ImageView)n.findViewById(R.id.iv_app_icon);
            this.alertPhotoView = (ImageView)n.findViewById(R.id.riv_break_in_alert);
            this.descView = (TextView)n.findViewById(R.id.tv_desc);
            this.timeView = (TextView)n.findViewById(R.id.tv_time);
            n.setOnClickListener(this);
        }

        @Override
        public void onClick(final View view) {

            final int n = this.getBindingAdapterPosition();
            if (BreakInAlertsAfterUnlockAdapter.this.listener != null) {
                
                // The position indexes alerts directly. The trailing row has its own holder, so
                // this handler only ever sees alert positions.
                final BreakInDatabase.AlertItem record = (BreakInDatabase.AlertItem)BreakInAlertsAfterUnlockAdapter.this.alertsData.alerts.get(n);
                final BreakInAlertsAfterUnlockActivity.AdapterListener adapterListener =
                            (BreakInAlertsAfterUnlockActivity.AdapterListener)BreakInAlertsAfterUnlockAdapter.this.listener;
                final Intent intent = new Intent((Context)adapterListener.activity, (Class)BreakInAlertDetailActivity.class);
                intent.putExtra("photo_path", record.photoPath);
                intent.putExtra("time", record.time);
                intent.putExtra("package_name", record.packageName);
                ((Context)adapterListener.activity).startActivity(intent);
            }
        }
    }

    /**
     * Has no child views. The whole row is the click target.
     */
    public final class CheckMoreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public CheckMoreViewHolder(final View n) {

            super(n);
            n.setOnClickListener(this);
        }

        @Override
        public void onClick(final View view) {

            if (BreakInAlertsAfterUnlockAdapter.this.listener != null) {
                
                final BreakInAlertsAfterUnlockActivity.AdapterListener adapterListener = 
                            (BreakInAlertsAfterUnlockActivity.AdapterListener)BreakInAlertsAfterUnlockAdapter.this.listener;
                
                final Intent intent = 
                        new Intent(
                                (Context)adapterListener.activity, BreakInAlertListActivity.class);
                
                ((Context)adapterListener.activity).startActivity(intent);
                adapterListener.activity.finish();
            }
        }
    }

    /**
     * With 3 alerts and hasMore set the count is 4, and without hasMore it is 3. With no alerts it
     * is 0 regardless of hasMore.
     */
    @Override
    public int getItemCount() {
        
        if (this.alertsData == null) {
            return 0;
        }
        
        if (AdUtils.isEmptyCollection(this.alertsData.alerts)) {
            return 0;
        }
        
        if (this.alertsData.hasMore) {
            return this.alertsData.alerts.size() + 1;
        }
        
        return this.alertsData.alerts.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        
        // Only alert rows need data. The trailing row's layout is bound as inflated.
        if (viewHolder instanceof AlertViewHolder) {
            
            final AlertViewHolder alertViewHolder = (AlertViewHolder)viewHolder;
            final BreakInDatabase.AlertItem record = (BreakInDatabase.AlertItem)this.alertsData.alerts.get(position);
            String appName;
            // A null or empty app name is replaced with "app" in the tip text.
            if (TextUtils.isEmpty((CharSequence)(appName = record.appName))) {
                appName = "app";
            }

            // The formatted tip is parsed as HTML, so markup inside the string resource is
            // rendered rather than shown literally.
            alertViewHolder.descView.setText(
                                Html.fromHtml(
                                        context.getString(R.string.break_in_alert_tip, new Object[] { appName })));
            
            final String timeAgo = 
                    DateTimeUtils.formatTimeAgo(record.time, this.context);
            
            alertViewHolder.timeView.setText(timeAgo);
            
            com.bumptech.glide.Glide.with(alertViewHolder.alertPhotoView.getContext())
                                    .load(new File(record.photoPath))
                                    .into(alertViewHolder.alertPhotoView);

            // The app icon is loaded through Glide from an AppPackageName built from the alert's
            // package name.
            com.bumptech.glide.Glide.with(alertViewHolder.appIconView.getContext())
                    .load(new AppPackageName(record.packageName))
                    .into(alertViewHolder.appIconView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
                                                ViewGroup viewGroup, int n) {
        if(n == 1){
            final View view = MiscHelper.inflateView(
                                        viewGroup, R.layout.list_item_break_in_check_more, viewGroup, false);
            return new CheckMoreViewHolder(view);
        }else{
            final View view = MiscHelper.inflateView(
                                            viewGroup, R.layout.list_item_break_in_alert_detail, viewGroup, false);
            return new AlertViewHolder(view);
        }
    }

    /**
     * With 3 alerts and hasMore set, the count is 4, so position 3 is type 1 and positions 0 to 2
     * are type 0. alertsData is non-null here because any nonzero count requires it.
     */
    @Override
    public int getItemViewType(int position) {
        
        if (this.alertsData.hasMore && position == this.getItemCount() - 1) {
            return 1;
        }
        return 0;
    }

    public interface CheckMoreListener
    {
    }

    /**
     * hasMore starts false. alerts is a raw list of AlertItem and stays null until assigned.
     */
    public static final class AlertsData
    {
        public boolean hasMore;
        public ArrayList alerts;

        public AlertsData() {

            this.hasMore = false;
        }
    }
}
