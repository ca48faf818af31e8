/*
 * Shows today's app usage as one header row with the total time, followed by one row per UsageItem
 * from usageSummary. Row 0 is the header and item i sits at position i + 1; getItemCount,
 * getItemViewType, onCreateViewHolder and onBindViewHolder all rely on that offset. Each app row
 * shows its last-used clock time, its total time in minutes or seconds, and a bar whose width
 * reflects its share of the day's total.
 */
package app.usage.ui;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import util.TimeUtils;

import app.foreground.DimensionUtils;

import stats.ItemModel;
import stats.UsageItem;

import ui.layout.MiscHelper;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Locale;

import phone.clean.master.battery.antivirus.ora.R;

public final class TodayUsageAdapter extends RecyclerView.Adapter {

    private static final int ITEM_TYPE_HEADER = 1;
    private static final int ITEM_TYPE_APP = 2;
    public final FragmentActivity context;
    /**
     * Formats only hour and minute, so the last-used text shows a clock time without a date. The
     * one instance is reused across binds, which run on the UI thread.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.US);
    /**
     * Must be set before the list is shown; while it is null or has no items, getItemCount is 0
     * and not even the header appears.
     */
    public ItemModel usageSummary;

    public TodayUsageAdapter(FragmentActivity context) {
        this.context = context;
    }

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
        Context context = this.context;
        if (position == 0) {
            TodayHeaderViewHolder headerViewHolder = (TodayHeaderViewHolder) viewHolder;
            headerViewHolder.titleView.setText(R.string.title_time_spent_today_txt);
            String timeText = TimeUtils.formatUsageTime(usageSummary.totalTime, context);
            headerViewHolder.timeView.setText(timeText);
        } else {
            TodayAppItemViewHolder appItemViewHolder = (TodayAppItemViewHolder) viewHolder;
            // Position minus one skips the header row.
            UsageItem usageItem = (UsageItem) usageSummary.items.get(position - 1);
            appItemViewHolder.nameView.setText(usageItem.appName);

            Object[] lastUsedTimeArgs = {timeFormat.format(usageItem.lastUsedTime)};
            String lastUsedTimeText = context.getString(R.string.text_last_used_time, lastUsedTimeArgs);
            TextView lastUsedView = appItemViewHolder.lastUsedView;
            lastUsedView.setText(lastUsedTimeText);

            String totalTimeText;
            // More than one minute shows whole minutes, truncated. Example: 95,000 ms gives 1,
            // while exactly 60,000 ms falls to the seconds branch and gives 60.
            if (usageItem.totalTime > DateUtils.MINUTE_IN_MILLIS) {
                totalTimeText = context.getString(R.string.number_mins, usageItem.totalTime / DateUtils.MINUTE_IN_MILLIS);
            } else {
                totalTimeText = context.getString(R.string.number_secs, usageItem.totalTime / DateUtils.SECOND_IN_MILLIS);
            }
            appItemViewHolder.totalTimeView.setText(totalTimeText);

            // bar width is proportional to the app's share of the total time
            View timeWeightView = appItemViewHolder.weightView;
            timeWeightView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = timeWeightView.getLayoutParams();
            // The floor of 0.04 keeps a visible sliver for tiny shares. Example: 30 of 120 minutes
            // gives 0.25 of the 100 dp width, while 1 of 200 minutes gives 0.005 and is raised to
            // 0.04.
            double minWeight = 0.04;
            double timeFraction = (double) usageItem.totalTime / (double) usageSummary.totalTime;
            double weight = Math.max(minWeight, timeFraction);
            double widthPx = DimensionUtils.dpToPx(100.0F);
            // The product is truncated to whole pixels.
            layoutParams.width = (int) (widthPx * weight);
            timeWeightView.setLayoutParams(layoutParams);

            ImageView iconView = appItemViewHolder.iconView;
            Glide.with(iconView.getContext()).load(usageItem).into(iconView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any viewType other than the header type gets the app row layout.
        if (viewType == ITEM_TYPE_HEADER) {
            View headerView = MiscHelper.inflateView(parent, R.layout.view_app_usage_header, parent, false);
            return new TodayHeaderViewHolder(headerView);
        }

        View appView = MiscHelper.inflateView(parent, R.layout.list_item_app_usage, parent, false);
        return new TodayAppItemViewHolder(appView);
    }

    public static final class TodayAppItemViewHolder extends RecyclerView.ViewHolder {

        public final ImageView iconView;
        public final TextView nameView;
        public final TextView lastUsedView;
        public final TextView totalTimeView;
        public final View weightView;

        public TodayAppItemViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.iv_app_icon);
            nameView = (TextView) itemView.findViewById(R.id.tv_app_name);
            lastUsedView = (TextView) itemView.findViewById(R.id.tv_last_used_time_stamp);
            totalTimeView = (TextView) itemView.findViewById(R.id.tv_total_used_time);
            weightView = itemView.findViewById(R.id.v_time_weight);
        }
    }

    public static final class TodayHeaderViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleView;
        public final TextView timeView;

        public TodayHeaderViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_summary);
            timeView = (TextView) itemView.findViewById(R.id.tv_app_usage_time);
        }
    }
}
