/*
 * Routes many unrelated callback interfaces through one object that stores a target and an integer
 * kind, so one class can stand in for many small listeners. Methods shared by several kinds switch
 * on the kind and cast the stored target to the type that kind expects. The remaining methods cast
 * it to one fixed type and ignore the kind. A caller must pair each kind with a target of the
 * matching type, otherwise the cast throws ClassCastException when the callback fires. Both fields
 * are final, so an instance always acts on the same target.
 */
package io.bidmachine;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.welvelix.common.ui.view.TitleBar;

import io.bidmachine.ads.networks.gam.InternalGAMAd;
import io.bidmachine.ads.networks.gam_dynamic.InternalAd;
import io.bidmachine.ads.networks.gam_dynamic.WaterfallLoader;
import io.bidmachine.iab.mraid.MraidAdView;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.ExoPlayerImplInternal;
import io.bidmachine.protobuf.rendering.Rendering;
import io.bidmachine.protobuf.sdk.App;
import io.bidmachine.protobuf.sdk.ContextualData;
import io.bidmachine.utils.lazy.LazyValue;

import java.util.ArrayList;

import ora.lib.antivirus.ui.activity.AntivirusIgnoreListMainActivity;
import ora.lib.antivirus.ui.activity.AntivirusSettingsActivity;
import ora.lib.antivirus.ui.activity.VirusPatternUpdateActivity;
import ora.lib.applock.ui.activity.AddAppLockActivity;
import ora.lib.applock.ui.activity.AppLockMainActivity;
import ora.lib.applock.ui.activity.AppLockSettingsActivity;
import ora.lib.applock.ui.activity.BreakInAlertListActivity;
import ora.lib.applock.ui.activity.BreakInAlertSettingActivity;
import ora.lib.clipboardmanager.ui.activity.ClipboardManagerActivity;
import ora.lib.clipboardmanager.ui.activity.ClipboardManagerSettingsActivity;
import ora.lib.selmemex.ui.presenter.SelmeMexMainPresenter;
import ora.lib.telsara.ui.activity.TelsaRaMainActivity;
import ora.lib.jalrivia.ui.view.beforeafterlayout.BeforeAfterSlider;
import ora.lib.securebrowser.ui.activity.WebBrowserBookmarkActivity;
import ora.lib.securebrowser.ui.activity.WebBrowserManageTabActivity;
import ora.lib.securebrowser.ui.view.BrowserMessageBar;
import ora.lib.alvavel.ui.activity.AlvaVelDeveloperActivity;
import ora.lib.swipeclean.ui.presenter.SwipeCleanMainPresenter;
import ora.lib.torch.ui.view.TorchView;

import album.AlbumLoader;
import analytics.AnalyticsTracker;
import browser.BookmarkController;
import contract.BrowserTabController;
import app.consent.CompletionCallback;
import jalrivia.ui.DebugActionListener;
import jalrivia.ui.JalriViaPreviewFragment;
import selmemex.mvp.GameAppRecommendView;
import app.analytics.Logger2;
import app.ui.click.BaseMainActivity;
import app.ui.widget.ActionPopupMenu;
import mvp.BasePresenter;
import browserbase.BaseMvpActivity;
import app.manager.ui.AppManagerAdapter;
import app.selmemex.task.DeleteGamesTask;

public final class v0_2 implements Executable, LazyValue, io.bidmachine.util.Executable, ListenerSet.Event,
        io.bidmachine.media3.exoplayer.v_2.a_2, DeleteGamesTask.DeleteGamesListener, TitleBar.h_2,
        CompletionCallback, AppManagerAdapter.ItemClickListener, io.reactivex.functions.Consumer,
        BeforeAfterSlider.Listener, BrowserMessageBar.Listener, com.welvelix.common.ui.thinklist.a_2.c,
        TorchView.TorchListener {

    /**
     * Kind code read by the switching methods; any value not named in a switch lands in that
     * switch's default branch, so a wrong kind shows up as a cast failure rather than being
     * ignored.
     */
    public final int a;
    /**
     * Target object the callbacks act on, held as Object and cast on each call.
     */
    public final Object b;

    /**
     * Arguments come as target then kind, the reverse of the field order.
     */
    public v0_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    /**
     * No switch here, so the target must be a TelsaRaMainActivity whatever the kind is.
     */
    public final void a() {

        TelsaRaMainActivity target = (TelsaRaMainActivity) this.b;
        target.onActionTriggered();
    }

    @Override
    public final void accept(final Object o) {

        final Object target = this.b;
        // Kind 27 forwards the received Throwable to the logger with no message; every other kind
        // treats the target as an AlbumLoader and does not read the received value.
        switch (a) {
            case 27:
                ((Logger2) target).logError(null, (Throwable) o);
                return;
            default: {
                final AlbumLoader loader = (AlbumLoader) target;
                // The presenter is reached through the loader's task callback, so that chain must
                // be set up before this consumer fires; refresh() then runs on the presenter.
                final SwipeCleanMainPresenter presenter =
                        (SwipeCleanMainPresenter) loader.task.callback.target;
                presenter.refresh();
                return;
            }
        }
    }

    @Override
    public final void onDeleted() {
        // Delete completion carries no data, so it just refreshes the game list through b().
        b();
    }

    public final void b() {

        final BasePresenter presenter = (SelmeMexMainPresenter) this.b;
        final Logger2 logger = SelmeMexMainPresenter.LOG;

        final GameAppRecommendView view = (GameAppRecommendView) presenter.view;
        // The view is null when none is attached to the presenter, and then the refresh is skipped
        // instead of failing.
        if (view != null) {
            view.refreshGameApps();
        }
    }

    @Override
    public final void onComplete() {
        // The consent flow has finished, so start-up continues in c().
        c();
    }

    public final void c() {

        final BaseMainActivity activity = (BaseMainActivity) this.b;

        final Logger2 logger = BaseMainActivity.logger;

        // getClass() on the target throws NullPointerException before any logging or starting, so
        // a null activity never reaches the ad manager.
        activity.getClass();

        BaseMainActivity.logger.log("After handle ads ump");
        // Analytics starts before ad loading, so it is already running when the ad manager begins
        // work for this activity.
        AnalyticsTracker.getInstance().start();

        com.velvotra.core.AdsManager.getInstance().startLoading(activity);
    }

    @Override
    public final io.bidmachine.media3.exoplayer.v_2 create(final io.bidmachine.media3.exoplayer.w_2 info, final long offset) {

        final ExoPlayerImplInternal player = (ExoPlayerImplInternal) this.b;
        // Forwards the same info and offset to a static helper together with the player; the kind
        // is not read.
        return ExoPlayerImplInternal.b(player, info, offset);
    }

    public final void d(final int position, final int id) {

        // Menu click handler for the antivirus settings screen. Id 2 opens the ignore list, and id
        // 3 opens the pattern update screen and records a click event. Id 4 resets the stored
        // pattern data, and any other id returns with no effect.
        final Context context = (AntivirusSettingsActivity) this.b;

        final int code = AntivirusSettingsActivity.DEFAULT_CODE;
        context.getClass();

        if (id == 2) {
            context.startActivity(new Intent(context, AntivirusIgnoreListMainActivity.class));
        } else {
            if (id == 3) {
                context.startActivity(new Intent(context, VirusPatternUpdateActivity.class));
                AnalyticsTracker.getInstance().sendEvent("click_check_update_pattern", null);
            } else {
                if (id != 4) {
                    return;
                }

                // Mode 0 is private mode; apply() writes in the background, so the reset may not
                // be on disk yet when this method returns.
                SharedPreferences preferences = context.getSharedPreferences("virus_scan", 0);
                SharedPreferences.Editor editor;
                if (preferences == null) {
                    editor = null;
                } else {
                    editor = preferences.edit();
                }

                if (editor != null) {
                    // Zeroing the version code clears the stored pattern version in the
                    // "virus_scan" file.
                    editor.putInt("pattern_version_code", 0);
                    editor.apply();
                }

                // The same file is fetched again, and the last-check timestamp is zeroed with a
                // separate editor and its own apply().
                preferences = context.getSharedPreferences("virus_scan", 0);
                if (preferences == null) {
                    editor = null;
                } else {
                    editor = preferences.edit();
                }

                if (editor != null) {
                    editor.putLong("last_check_virus_pattern_update_time", 0L);
                    editor.apply();
                }
            }
        }
    }

    @Override
    public final void execute(final Object o) {

        final Object target = this.b;
        // Kind 0 passes the received value to the target's remote-load-failure callback. Kinds 1
        // and 2 copy an Integer or a String into a protobuf builder field. Any other kind passes
        // the target and a String to a static helper on MraidAdView.e_2. The received value must
        // match the cast of its branch.
        switch (a) {
            case 0:
                ((u0_2.d_2) target).onLoadFromRemoteFailed((u0_2.b_2) o);
                return;
            case 1:
                ((ContextualData.ImpressionData.Builder) target).setImd((Integer) o);
                return;
            case 2:
                ((App.Builder) target).setFmwname((String) o);
                return;
            default:
                MraidAdView.e_2.a((MraidAdView.e_2) target, (String) o);
                return;
        }
    }

    @Override
    public final void f() {

        final Object target = this.b;
        // Kind 24 reloads bookmarks and any other kind reloads tabs, each through the presenter
        // held by the activity's presenter delegate.
        switch (a) {
            case 24: {
                final BaseMvpActivity activity = (WebBrowserBookmarkActivity) target;
                final Logger2 logger = WebBrowserBookmarkActivity.LOGGER;
                ((BookmarkController) activity.presenterDelegate.getPresenter()).reloadBookmarks();
                return;
            }
            default: {
                final BaseMvpActivity activity = (WebBrowserManageTabActivity) target;
                final int code = WebBrowserManageTabActivity.DEFAULT_FLAGS;
                ((BrowserTabController) activity.presenterDelegate.getPresenter()).reloadTabs();
                return;
            }
        }
    }

    @Override
    public final Object get() {

        final Object target = this.b;
        // Each kind computes the value with a static helper that takes the target. Kinds 3 to 6
        // are listed, and any other kind uses WaterfallLoader.
        switch (a) {
            case 3:
                return io.bidmachine.ads.networks.adaptiverendering.f_2.g((Rendering.CacheType) target);
            case 4:
                return InternalGAMAd.f((InternalGAMAd) target);
            case 5:
                return InternalAd.g((InternalAd) target);
            case 6:
                return io.bidmachine.ads.networks.gam_dynamic.t_2.e((io.bidmachine.ads.networks.gam_dynamic.t_2) target);
            default:
                return WaterfallLoader.a((WaterfallLoader) target);
        }
    }

    @Override
    public final void h(final View view) {

        final Object target = this.b;
        switch (a) {
            // Kinds 14 to 18 (17 is not listed) act on the title bar or open settings screens; any
            // other kind shows the debug menu, so the target must then be the preview fragment.
            case 14:
                ((AddAppLockActivity) target).titleBar.g(TitleBar.k_2.Search);
                return;
            case 15: {
                final Context context = (AppLockMainActivity) target;
                final int value = AppLockMainActivity.DEFAULT_VALUE;
                context.getClass();
                context.startActivity(new Intent(context, AppLockSettingsActivity.class));
                return;
            }
            case 16: {
                final Context context = (BreakInAlertListActivity) target;
                final Logger2 logger = BreakInAlertListActivity.LOGGER;
                context.getClass();
                context.startActivity(new Intent(context, BreakInAlertSettingActivity.class));
                return;
            }
            case 18: {
                final Context context = (ClipboardManagerActivity) target;
                final int code = ClipboardManagerActivity.DEFAULT_CODE;
                context.getClass();
                context.startActivity(new Intent(context, ClipboardManagerSettingsActivity.class));
                return;
            }
            default: {
                final JalriViaPreviewFragment panel = (JalriViaPreviewFragment) target;
                final int code = JalriViaPreviewFragment.DEFAULT_VALUE;
                panel.getClass();

                // Builds a two-entry menu: id 1 prints debug info, and id 2 is a checkable Debug
                // Mode entry whose tick mirrors the panel's current debugMode flag.
                final ArrayList<ActionPopupMenu.MenuEntry> items = new ArrayList<>();
                items.add(new ActionPopupMenu.ActionItem(1, phone.clean.master.battery.antivirus.ora.R.drawable.ic_vector_bug,
                        "Print Debug Info"));
                final ActionPopupMenu.ActionItem debugModeItem = new ActionPopupMenu.ActionItem(2,
                        phone.clean.master.battery.antivirus.ora.R.drawable.ic_vector_bug, "Debug Mode");
                debugModeItem.checkable = true;
                debugModeItem.checked = panel.debugMode;
                items.add(debugModeItem);

                // The menu is anchored to the clicked view. Its title is hidden, items and
                // listener are assigned before show(), and the chosen entry is handled by a
                // DebugActionListener bound to the panel.
                final ActionPopupMenu menu = new ActionPopupMenu(view);
                menu.showTitle = false;
                menu.items = items;
                menu.listener = new DebugActionListener(panel);
                menu.show();
                return;
            }
        }
    }

    @Override
    public final void onItemToggled(final int id, final boolean checked) {
        // Toggle events are passed unchanged to i().
        i(id, checked);
    }

    public final void i(final int id, final boolean checked) {

        // Only id 1 is handled: its checked state is stored as "show_debug_info" in the private
        // "similar_photo" file, so toggling id 1 off writes false. Any other id only null-checks
        // the activity and returns.
        final Context context = (AlvaVelDeveloperActivity) this.b;

        final int code = AlvaVelDeveloperActivity.DEFAULT_CODE;
        if (id != 1) {
            context.getClass();
            return;
        }

        SharedPreferences preferences = context.getSharedPreferences("similar_photo", 0);
        SharedPreferences.Editor editor;
        if (preferences == null) {
            editor = null;
        } else {
            editor = preferences.edit();
        }

        if (editor != null) {
            editor.putBoolean("show_debug_info", checked);
            editor.apply();
        }
    }

    @Override
    public final void invoke(final Object o) {

        final Object target = this.b;
        // Kind 9 hands the listener to a static helper with a b0_2 target; any other kind hands it
        // to another helper with a t_2 target.
        switch (a) {
            case 9:
                io.bidmachine.media3.exoplayer.t_2.z((io.bidmachine.media3.exoplayer.b0_2) target, (Player.Listener) o);
                return;
            default:
                io.bidmachine.media3.exoplayer.t_2.a((io.bidmachine.media3.exoplayer.t_2) target, (Player.Listener) o);
                return;
        }
    }
}
