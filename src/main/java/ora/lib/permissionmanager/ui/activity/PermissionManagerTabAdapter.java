/*
 * Supplies the MagicIndicator navigator with one title view per pager page and a line indicator
 * under the selected tab. The tab count is read from the activity's pager adapter, so tabs and
 * pages stay equal, and titles are taken from the list by index. Each title view gets a text
 * listener for selection changes and a click listener that carries its index.
 */
package ora.lib.permissionmanager.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import phone.clean.master.battery.antivirus.ora.R;

import callback.TabTitleChangeListener;
import app.listeners.FeatureClickListener;
import app.foreground.DimensionUtils;
import app.foreground.SystemUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public final class PermissionManagerTabAdapter extends CommonNavigatorAdapter {
    public final PermissionManagerMainActivity activity;
    /**
     * Needs at least getCount entries, because getTitleView reads the entry at each index.
     */
    public final List tabTitles;

    public PermissionManagerTabAdapter(PermissionManagerMainActivity activity, ArrayList list) {
        this.activity = activity;
        this.tabTitles = list;
    }

    @Override
    public final int getCount() {
        // The activity must set pagerAdapter before it hands this adapter to the navigator, as
        // onCreate does.
        return this.activity.pagerAdapter.getItemCount();
    }

    @Override
    public final LinePagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(2);
        // The line is 60 dp wide and 2 dp high, in the primary color.
        indicator.setLineWidth(DimensionUtils.dpToPx(60.0F));
        indicator.setLineHeight(DimensionUtils.dpToPx(2.0F));
        indicator.setColors(this.activity.getColor(R.color.colorPrimary));
        return indicator;
    }

    @Override
    public final CommonPagerTitleView getTitleView(Context context, final int index) {
        CommonPagerTitleView titleView = new CommonPagerTitleView(context);
        View contentView = LayoutInflater.from(context).inflate(phone.clean.master.battery.antivirus.ora.R.layout.tab_permission_manager_indicator, titleView, false);
        // -2 is wrap content, -1 is match parent, and 17 is center gravity, so the content fills
        // the tab's height and is centered.
        android.widget.FrameLayout.LayoutParams layoutParams = new android.widget.FrameLayout.LayoutParams(-2, -1, 17);
        titleView.setContentView(contentView, layoutParams);

        int screenWidth = SystemUtils.getScreenSize(context).x;
        int tabCount = this.getCount();
        // For example, a 1080 px wide screen with 3 tabs gives each tab at least 360 px, so
        // together they span the screen.
        titleView.setMinimumWidth(screenWidth / tabCount);

        TextView tvTitle = titleView.findViewById(phone.clean.master.battery.antivirus.ora.R.id.tv_title);
        titleView.setOnPagerTitleChangeListener(new TabTitleChangeListener(tvTitle));

        titleView.setOnClickListener(new FeatureClickListener(this, index, 2));
        tvTitle.setText((CharSequence) this.tabTitles.get(index));
        return titleView;
    }
}
