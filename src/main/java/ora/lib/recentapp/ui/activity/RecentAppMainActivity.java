/*
 * Activity for recent app usage, with a title bar, a grant button and two tabs (launches and
 * screen time) held in a ViewPager2 and linked to a TabLayout; RecentAppMainPresenter is attached
 * through the annotation. Feature switch 8 decides whether the grant view or the tab content is
 * shown, checked on creation and again when request 273 returns. A fresh launch records its time
 * under "last_entered_time" in the "recent_app" preferences, and finishing goes through an
 * interstitial only while the switch is on.
 */
package ora.lib.recentapp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.viewpager2.widget.ViewPager2;

import common.ActivityBase;
import app.utils.InterstitialUtil;
import base.activity.BaseFinishActivity;
import app.ui.click.ActionClickListener;
import app.ui.click.ClickDispatcher;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.welvelix.common.ui.view.TitleBar;

import io.bidmachine.media3.exoplayer.k_2;

import java.util.Arrays;
import java.util.List;

import app.brinelia.RecentAppLaunchFragment;

import mvp.RequiresPresenter;

import ora.lib.recentapp.ui.presenter.RecentAppMainPresenter;

import phone.clean.master.battery.antivirus.ora.R;

import recentappcontract.RecentAppPresenter;
import recentappcontract.RecentAppView;

import app.brinelia.RecentAppScreenFragment;
import recentappui.TabsAdapter;

import app.support.FeatureSwitches;

import tabs.TabEntry;

@RequiresPresenter(RecentAppMainPresenter.class)
public class RecentAppMainActivity extends BaseFinishActivity<RecentAppPresenter> implements RecentAppView, ActivityBase {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final void finish() {
        // With the switch off the activity closes at once; with it on, both the shown and failed
        // callbacks call finishActivity, so it closes whether or not the ad appears.
        if (!FeatureSwitches.isFeature8Enabled(this)) {
            finishActivity();
        } else {
            InterstitialUtil.showInterstitialIfReady(this, "I_TR_RecentApps", new InterstitialUtil.InterstitialCallback() {
                @Override
                public final void onFailed(Activity activity) {
                    int defaultValue = RecentAppMainActivity.DEFAULT_VALUE;
                    RecentAppMainActivity.this.finishActivity();
                }

                @Override
                public final void onShown() {
                    int defaultValue = RecentAppMainActivity.DEFAULT_VALUE;
                    RecentAppMainActivity.this.finishActivity();
                }
            });
        }
    }

    @Override
    public final Context getContext() {
        return this;
    }

    /**
     * The two views are always set opposite: enabled gives the grant view GONE (8) and the content
     * VISIBLE (0), disabled does the reverse.
     */
    public final void updateGrantViewVisibility() {
        int i11;
        boolean isFeature8Enabled = FeatureSwitches.isFeature8Enabled(this);
        android.view.View grantUsage = findViewById(R.id.v_grant_usage);
        if (isFeature8Enabled) {
            i11 = 8;
        } else {
            i11 = 0;
        }
        grantUsage.setVisibility(i11);
        findViewById(R.id.ll_content).setVisibility(isFeature8Enabled ? 0 : 8);
    }

    @Override
    public final void onActivityResult(int i11, int i12, Intent intent) {
        super.onActivityResult(i11, i12, intent);
        // Only re-checks when the switch is now on, so this path can move the screen from grant
        // view to content but never back.
        if (i11 == 273 && FeatureSwitches.isFeature8Enabled(this)) {
            updateGrantViewVisibility();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_recent_app_main);
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        TitleBar.a_2 configure = titleBar.getConfigure();
        configure.d(R.string.title_recent_apps);
        configure.f(new ClickDispatcher(this, 12));
        configure.a();
        findViewById(R.id.btn_grant).setOnClickListener(new ActionClickListener(this, 11));
        // Entry order fixes tab order, with launches at index 0 and screen time at 1; the same
        // list feeds the adapter and the mediator so each tab title matches its page.
        List tabEntryList = Arrays.asList(new TabEntry[]{new TabEntry<>(R.string.title_launches, new RecentAppLaunchFragment()), new TabEntry<>(R.string.title_screen_time, new RecentAppScreenFragment())});
        ViewPager2 mViewPager = (ViewPager2) findViewById(R.id.vp_content);
        mViewPager.setAdapter(new TabsAdapter(this, tabEntryList));
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tl_tabs);
        new TabLayoutMediator(tabLayout, mViewPager, true, new k_2(tabEntryList, 25)).attach();
        updateGrantViewVisibility();
        // A null bundle means a fresh start, so recreation after rotation or process restore does
        // not overwrite the stored entry time.
        if (bundle == null) {
            long currentTimeMillis = System.currentTimeMillis();
            // Mode 0 is Context.MODE_PRIVATE.
            SharedPreferences sharedPreferences = getSharedPreferences("recent_app", 0);
            SharedPreferences.Editor editor;
            if (sharedPreferences == null) {
                editor = null;
            } else {
                editor = sharedPreferences.edit();
            }
            if (editor != null) {
                editor.putLong("last_entered_time", currentTimeMillis);
                editor.apply();
            }
        }
    }
}
