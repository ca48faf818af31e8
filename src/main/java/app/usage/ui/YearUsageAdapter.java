/*
 * Shows this year's app usage as a header row with the total time, followed by one row per
 * UsageItem; row 0 is the header and item i sits at position i + 1. App rows hide the last-used
 * field, show their total through TimeUtils.formatUsageTime, and draw no share bar. No context is
 * stored, so each bind takes it from the views.
 */
package app.usage.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import util.TimeUtils;

import stats.ItemModel;
import stats.UsageItem;

import ui.layout.MiscHelper;

import com.bumptech.glide.Glide;

import phone.clean.master.battery.antivirus.ora.R;

public final class YearUsageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM_TYPE_HEADER = 1;
    private static final int ITEM_TYPE_APP = 2;
    /**
     * Set before display; null or an empty item list yields zero rows, header included.
     */
    public ItemModel usageSummary;

    @Override
    public int getItemCount() {
        if (usageSummary == null || usageSummary.items.isEmpty()) {
            return 0;
        }
        // one extra row for the header
        return usageSummary.items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? ITEM_TYPE_HEADER : ITEM_TYPE_APP;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (position == 0) {
            YearHeaderViewHolder headerViewHolder = (YearHeaderViewHolder) viewHolder;
            headerViewHolder.titleView.setText(R.string.title_time_spent_this_year_txt);
            TextView timeView = headerViewHolder.timeView;
            // The context comes from the bound view because this adapter keeps none of its own.
            Context context = timeView.getContext();
            String timeText = TimeUtils.formatUsageTime(usageSummary.totalTime, context);
            timeView.setText(timeText);
        } else {
            YearAppItemViewHolder appItemViewHolder = (YearAppItemViewHolder) viewHolder;
            // Position minus one skips the header.
            UsageItem usageItem = (UsageItem) usageSummary.items.get(position - 1);
            appItemViewHolder.nameView.setText(usageItem.appName);
            // Hidden on every bind because the shared row layout includes a last-used field that
            // this view does not fill.
            appItemViewHolder.lastUsedView.setVisibility(View.GONE);

            TextView totalTimeView = appItemViewHolder.totalTimeView;
            String totalTimeText = TimeUtils.formatUsageTime(usageItem.totalTime, totalTimeView.getContext());
            totalTimeView.setText(totalTimeText);

            ImageView iconView = appItemViewHolder.iconView;
            Glide.with(iconView.getContext()).load(usageItem).into(iconView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any other viewType gets the app row layout.
        if (viewType == ITEM_TYPE_HEADER) {
            View headerView = MiscHelper.inflateView(parent, R.layout.view_app_usage_header, parent, false);
            return new YearHeaderViewHolder(headerView);
        }
        View appView = MiscHelper.inflateView(parent, R.layout.list_item_app_usage, parent, false);
        return new YearAppItemViewHolder(appView);
    }

    /**
     * Binds the same list_item_app_usage layout as the daily rows but does not look up the weight
     * bar view.
     */
    public static final class YearAppItemViewHolder extends RecyclerView.ViewHolder {

        public final ImageView iconView;
        public final TextView nameView;
        public final TextView lastUsedView;
        public final TextView totalTimeView;

        public YearAppItemViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.iv_app_icon);
            nameView = (TextView) itemView.findViewById(R.id.tv_app_name);
            lastUsedView = (TextView) itemView.findViewById(R.id.tv_last_used_time_stamp);
            totalTimeView = (TextView) itemView.findViewById(R.id.tv_total_used_time);
        }
    }

    public static final class YearHeaderViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleView;
        public final TextView timeView;

        public YearHeaderViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_summary);
            timeView = (TextView) itemView.findViewById(R.id.tv_app_usage_time);
        }
    }
}
