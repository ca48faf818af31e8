/*
 * Browser start page. It inflates view_browser_home and shows navigation shortcuts in a grid whose
 * column count comes from a resource. The URL bar and the more button get click handlers built
 * with this view. The view holds a native ad presenter that it destroys on detach, and it posts a
 * UI task after configuration changes. isEnoughHeight uses measured heights to check whether
 * enough free space remains.
 */
package ora.lib.securebrowser.ui.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvotra.core.AdsManager;

import app.ui.click.ActionClickListener;

import adapter.ShortcutAdapter;

import app.analytics.Logger2;

import phone.clean.master.battery.antivirus.ora.R;

import app.mivenix.UiActionTask;

import app.mireria.callback.ClickHandler;

import app.ui.dialog.OverlayFrameLayout;

import app.foreground.DimensionUtils;

public class WebBrowserHomeView extends OverlayFrameLayout {
    public static final Logger2 LOG = new Logger2("WebBrowserHomeView");
    /**
     * Both names refer to the same logger instance.
     */
    public static final Logger2 LOGGER = LOG;

    public final View navigationView;
    public final View rootView;
    public final View adAreaView;
    public final LinearLayout adContainer;
    public final ShortcutAdapter shortcutAdapter;

    public AdsManager.NativeAdPresenter2 adBanner;
    public HomeViewEventListener callback;
    public long lastRefreshTime;

    public WebBrowserHomeView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.view_browser_home, this);
        navigationView = rootView.findViewById(R.id.ll_navigation);
        View urlMainView = rootView.findViewById(R.id.rl_url_main);
        adAreaView = rootView.findViewById(R.id.v_ad_area);
        adContainer = rootView.findViewById(R.id.ll_ad_container);
        RecyclerView rvShortcuts = rootView.findViewById(R.id.rv_navigation_shortcuts);
        // Disabling nested scrolling leaves scrolling to the enclosing layout; hasFixedSize false
        // lets the grid's size change with its contents.
        rvShortcuts.setNestedScrollingEnabled(false);
        rvShortcuts.setHasFixedSize(false);
        ShortcutAdapter shortcutAdapter = new ShortcutAdapter();
        // The adapter is kept in a final field so other code in this view can reach it after
        // construction.
        this.shortcutAdapter = shortcutAdapter;
        shortcutAdapter.listener = new io.bidmachine.media3.exoplayer.source.i_2(this, 18);
        rvShortcuts.setLayoutManager(new GridLayoutManager(getContext(), getResources().getInteger(R.integer.grid_span_count_web_browser_shortcuts)));
        rvShortcuts.setAdapter(shortcutAdapter);

        urlMainView.setOnClickListener(new ActionClickListener(this,16));

        rootView.findViewById(R.id.iv_more).setOnClickListener(new ClickHandler(this,22));
    }
    public final boolean isEnoughHeight() {
        // The free height is the root height minus dpToPx(56) minus the navigation height. If
        // dpToPx(56) gives 112 and dpToPx(250) gives 500, a 900 px root with a 500 px navigation
        // leaves 288, and the method returns false.
        double containerHeight = rootView.getHeight() - DimensionUtils.dpToPx(56.0F) - navigationView.getHeight();
        return containerHeight >= DimensionUtils.dpToPx(250.0F);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Posting defers the task to a later turn of the UI thread's message queue instead of
        // running it inside the configuration callback.
        rootView.post(new UiActionTask(this,16));
    }

    @Override
    public final void onDetachedFromWindow() {
        // Destroying and clearing the presenter on detach releases the ad once; after that, a
        // later detach finds null and skips this step.
        if (adBanner != null) {
            adBanner.destroy();
            adBanner = null;
        }
        super.onDetachedFromWindow();
    }

    public void setCallback(HomeViewEventListener callback) {
        this.callback = callback;
    }

    public interface HomeViewEventListener {
    }
}
