/*
 * Shows per-app screen time as a bar chart plus a list, where each row has a bar whose width is
 * that app's share of totalTime. onViewCreated finds the views and styles the chart once. It then
 * passes the host's RecentAppPresenter to LaunchStatsObserver through observeViewModel, which does
 * nothing without such a presenter. BarChartUpdater fills the chart through the barChart field, so
 * onViewCreated must have run before it.
 */
package app.brinelia;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listener.ActionClickListener;
import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;
import app.ui.util.DisplayHelper;
import glide.transform.CustomRequestManager;
import presenter.BrowserTabHost;
import listener.ManageClickListener;
import mvp.PresenterProvider;
import transition.animation.SlideUpVisibilityTransition;
import ui.layout.MiscHelper;
import app.cache.key.TimedCacheKey;
import recentappcontract.RecentAppPresenter;

import com.bumptech.glide.Glide;
import com.github.mikephil.charting.charts.BarChart;

import phone.clean.master.battery.antivirus.ora.R;

public class RecentAppScreenFragment extends Fragment {
    public final SlideUpVisibilityTransition dataHelper = new SlideUpVisibilityTransition();
    public final ListAdapter appAdapter = new ListAdapter(new TimedCacheKey.DiffCallback()) {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new AppScreenViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder1, int position) {
            AppScreenViewHolder holder = (AppScreenViewHolder) holder1;
            TimedCacheKey key = (TimedCacheKey) getItem(position);
            holder.setData(key);
        }
    };
    /**
     * Denominator for every row's percent bar; it must be set before rows bind, because setData
     * reads it on each bind.
     */
    public long totalTime;
    public View rootView;
    public TextView totalTimeView;
    public RecyclerView recyclerView;
    /**
     * Public so BarChartUpdater can set its formatter and data; null until onViewCreated.
     */
    public BarChart barChart;
    public View loadingView;
    public View emptyView;
    public View contentView;

    public RecentAppScreenFragment() {
    }

    /**
     * Passes the host's RecentAppPresenter to the observer. It does nothing when the activity is
     * missing, is another type, or holds a different presenter.
     */
    public final void observeViewModel(Consumer<RecentAppPresenter> observer) {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof BrowserTabHost) {
            BrowserTabHost browserTabHost = (BrowserTabHost) activity;
            PresenterProvider presenterProvider = browserTabHost.presenterProvider;
            if (presenterProvider.getPresenter() instanceof RecentAppPresenter) {
                observer.accept((RecentAppPresenter) presenterProvider.getPresenter());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.rootView = inflater.inflate(R.layout.fragment_recent_app_screen, container, false);
        return this.rootView;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView.findViewById(R.id.ll_stat_duration).setOnClickListener(new ActionClickListener(this, 10));
        TextView statDurationView = rootView.findViewById(R.id.tv_stat_duration);
        totalTimeView = rootView.findViewById(R.id.tv_total_time);
        recyclerView = rootView.findViewById(R.id.rv_apps);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.setAdapter(appAdapter);

        loadingView = rootView.findViewById(R.id.v_loading);
        emptyView = rootView.findViewById(R.id.v_empty);
        contentView = rootView.findViewById(R.id.v_content);
        barChart = rootView.findViewById(R.id.bar_chart);
        // Axis text colour and grid colour, shared by the x axis and the right y axis.
        final int fillColor = ContextCompat.getColor(rootView.getContext(), R.color.text_light);
        final int gridColor = ContextCompat.getColor(rootView.getContext(), R.color.gray_bg);
        barChart.setDrawBarShadow(false);
        barChart.setDrawGridBackground(false);
        barChart.getDescription().mEnabled = false;
        // With touch and scaling off, the chart stays static.
        barChart.setTouchEnabled(false);
        barChart.setScaleEnabled(false);

        // Animate the bars growing vertically over 500 ms
        barChart.animateY(500);

        com.github.mikephil.charting.components.XAxis xAxis = barChart.getXAxis();
        // Library fields are set directly, which bypasses the setters. The text sizes are
        // therefore converted from dp here, a step setTextSize would do itself.
        xAxis.mPosition = com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM;
        xAxis.mDrawGridLines = false;
        xAxis.mTextColor = fillColor;
        xAxis.mTextSize = com.github.mikephil.charting.utils.Utils.convertDpToPixel(10f);
        com.github.mikephil.charting.components.YAxis rightAxis = barChart.getAxisRight();
        rightAxis.mTextColor = fillColor;
        rightAxis.mTextSize = com.github.mikephil.charting.utils.Utils.convertDpToPixel(10f);
        rightAxis.mGridColor = gridColor;
        rightAxis.mGridLineWidth = com.github.mikephil.charting.utils.Utils.convertDpToPixel(0.5f);
        rightAxis.mDrawAxisLine = false;
        // The right axis starts at 0 and labels its values through DurationAxisFormatter.
        rightAxis.setAxisMinimum(0f);
        rightAxis.mAxisValueFormatter = new DurationAxisFormatter();
        // Bar data sets depend on the left axis by default, so its minimum of 0 still anchors the
        // bars even though the axis is hidden.
        barChart.getAxisLeft().setAxisMinimum(0f);
        barChart.getAxisLeft().mEnabled = false;
        barChart.getLegend().mEnabled = false;

        // observeViewModel calls the observer synchronously here, while the view lifecycle owner
        // exists.
        observeViewModel(new LaunchStatsObserver(this, statDurationView));
    }

    /**
     * Inner class, so setData can read the fragment's totalTime.
     */
    public final class AppScreenViewHolder extends RecyclerView.ViewHolder {
        public final View timePercentView;
        public final TextView appNameView;
        public final ImageView appIconView;
        public final TextView timeView;
        public final View manageButton;

        public AppScreenViewHolder(ViewGroup parent) {
            super(MiscHelper.inflateView(parent, R.layout.list_item_recent_app_screen, parent, false));
            timePercentView = itemView.findViewById(R.id.view_time_percent);
            appNameView = itemView.findViewById(phone.clean.master.battery.antivirus.ora.R.id.tv_app_name);
            appIconView = itemView.findViewById(R.id.iv_app_logo);
            timeView = itemView.findViewById(R.id.tv_time);
            manageButton = itemView.findViewById(R.id.btn_manage);
        }

        private void setData(TimedCacheKey key) {
            appNameView.setText(key.cacheId);
            // timestamp is treated as this app's duration; it is formatted for the text and also
            // drives the bar width.
            String durationString = DisplayHelper.formatDuration(key.timestamp);
            timeView.setText(durationString);
            ((CustomRequestManager) Glide.with(itemView)).loadAny(key).into(appIconView);

            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) timePercentView.getLayoutParams();
            // The app's share of totalTime, as a fraction of the parent width: 30 minutes out of
            // 120 gives 0.25, a quarter-width bar. The division is done in double and then
            // narrowed to float.
            params.matchConstraintPercentWidth = (float) ((key.timestamp * 1.) / totalTime);
            timePercentView.setLayoutParams(params);

            manageButton.setOnClickListener(new ManageClickListener(3, this, key));
        }
    }
}
