/*
 * Builds the app manager's sort tabs for a tab indicator: a fixed count of four, a primary-colour
 * underline, and a title view per tab. Each title view gets a listener that reacts to page changes
 * and a SortOrderClickListener sharing its order arrow, so switching pages and flipping sort order
 * go through the same activity's pager and pager adapter.
 */
package app.ui.click2;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import phone.clean.master.battery.antivirus.ora.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import indicator.title.TabTitleView;

import ora.lib.appmanager.ui.activity.AppManagerActivity;
import ora.lib.appmanager.ui.activity.SortTabCallback;

import app.foreground.DimensionUtils;
import app.foreground.SystemUtils;

public final
class SortTabHost
        extends
        CommonNavigatorAdapter
{
    public final AppManagerActivity activity;

    public
    SortTabHost (AppManagerActivity instance)
    {
        super();
        this.activity = instance;
    }

    @Override
    public final
    int getCount ()
    {
        activity.pagerAdapter.getClass();
        // Fixed at four tabs; the getClass call only throws when pagerAdapter is null.
        return 4;
    }

    @Override
    public final
    LinePagerIndicator getIndicator (Context context)
    {
        LinePagerIndicator line = new LinePagerIndicator(context);
        line.setMode(2);
        // The line is 60dp wide and 2dp high, converted to pixels.
        line.setLineWidth(DimensionUtils.dpToPx(60));
        line.setLineHeight(DimensionUtils.dpToPx(2));
        line.setColors(activity.getColor(R.color.colorPrimary));
        return line;
    }

    @Override
    public final
    TabTitleView getTitleView (Context context, int pos)
    {
        int title = phone.clean.master.battery.antivirus.ora.R.string.installation;
        TabTitleView commonPagerTitleView = new TabTitleView(context);
        View customLayout = LayoutInflater.from(context)
                .inflate(phone.clean.master.battery.antivirus.ora.R.layout.tab_app_manager_indicator, commonPagerTitleView, false);
        // -2 and -1 are WRAP_CONTENT and MATCH_PARENT, so the custom layout is only as wide as its
        // content, fills the height and is centred.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -1, Gravity.CENTER);
        commonPagerTitleView.setContentView(customLayout, layoutParams);
        int screenWidth = SystemUtils.getScreenSize(context).x;
        int tabs = getCount();
        // Each tab is at least a quarter of the screen width, e.g. 1080 px / 4 = 270 px.
        commonPagerTitleView.setMinimumWidth(screenWidth / tabs);
        TextView tvTitle = commonPagerTitleView.findViewById(phone.clean.master.battery.antivirus.ora.R.id.tv_title);
        ImageView ivOrder = commonPagerTitleView.findViewById(phone.clean.master.battery.antivirus.ora.R.id.iv_order);
        // The title listener and click listener share ivOrder, so both can change the same arrow.
        commonPagerTitleView.setOnPagerTitleChangeListener(new SortTabCallback(this, tvTitle, ivOrder));
        commonPagerTitleView.setOnClickListener(new SortOrderClickListener(this, pos, ivOrder));
        // Position 0 is name, 1 installation, 2 size, and any other position last used.
        String tabTitle = pos == 0 ? context.getString(phone.clean.master.battery.antivirus.ora.R.string.name) :
                (pos == 1 ? context.getString(title) :
                        (pos == 2 ? context.getString(phone.clean.master.battery.antivirus.ora.R.string.size) :
                                context.getString(phone.clean.master.battery.antivirus.ora.R.string.last_used)));
        tvTitle.setText(tabTitle);
        return commonPagerTitleView;
    }
}
