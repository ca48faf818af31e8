/*
 * Bundles many unrelated callback interfaces into one final class whose int field a picks the
 * behaviour and whose Object field b holds the object acted on, both set once in the constructor.
 * Each callback casts b to the type its kind expects, so pairing a kind with a target of another
 * type throws ClassCastException when that callback fires. Several methods switch on a and send
 * every unlisted kind to their default branch, while others ignore a entirely. The callbacks cover
 * Media3 listener events and track selection, subtitle cues, list results, clicks, activity
 * results, tabs, ads and animations.
 */
package io.bidmachine.media3.exoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.welvelix.common.ui.view.TitleBar;

import io.bidmachine.Executable;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.trackselection.RandomTrackSelection;
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil;
import androidx.media3.extractor.text.CuesWithTiming;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.analytics.Logger2;

import config.ConfigStateCallbacks;

import ora.lib.antivirus.ui.activity.AntivirusDeveloperActivity;
import ora.lib.applock.ui.activity.AppLockSettingsActivity;
import ora.lib.applock.ui.activity.SecurityQuestionActivity;
import ora.lib.applock.ui.presenter.AppLockAppListPresenter;
import ora.lib.applock.ui.presenter.DisguiseLockPresenter;
import ora.lib.mireria.ui.activity.CleanJunkActivity;
import ora.lib.main.ui.activity.AppLicenseUpgradeActivity;
import ora.lib.main.ui.activity.ChooseLanguageActivity;
import ora.lib.main.ui.activity.SettingsActivity;
import ora.lib.common.ui.activity.RateStartsActivity;
import phone.master.ui.activity.MainActivity;
import ora.lib.main.ui.view.TaskCompleteAnimView;
import ora.lib.news.ui.activity.NewsActivity;
import ora.lib.telsara.ui.activity.TelsaRaMainActivity;
import ora.lib.jalrivia.ui.activity.PhotoCompressingActivity;
import ora.lib.jalrivia.ui.view.CompressQualitySeekBar;
import ora.lib.screencheck.ui.activity.ScreenCheckActivity;
import ora.lib.securebrowser.ui.activity.WebBrowserActivity;
import ora.lib.securebrowser.ui.activity.WebBrowserDownloadsActivity;
import ora.lib.securebrowser.ui.presenter.WebBrowserEditUrlPresenter;
import ora.lib.securebrowser.ui.view.BrowserMessageBar;

import org.json.JSONObject;

import phone.clean.master.battery.antivirus.ora.R;

import app.remoteconfig.ConfigObject;
import app.remoteconfig.ConfigReader;
import app.remoteconfig.ConfigReader2;
import app.remoteconfig.RemoteConfig;

import app.activity.ActivityTracker;
import app.activity.ThinkActivity;
import app.applock.AppLockManager;
import applockdata.LoadAppsTask;
import app.applock.task.InstalledAppsLoadTask;
import applock.ui.adapter.AppLockEntry;
import app.presenter.ItemCallbackView;
import app.presenter.ItemListView;
import app.foreground.LocaleUtils;
import localization.LocaleHelper;
import app.taskresult2.TaskResultAdCard;
import app.interstitial.PhotoPagerAdapter;
import app.interstitial.PhotoViewFragment;
import app.style.NamedStyle;
import mvp.Presenter;
import presenter.BrowserTabHost;
import contract.BrowserPresenter;
import contract.DownloadsPresenter;
import browsercontract.EditUrlView;
import base.activity.BaseInterstitialActivity;
import base.activity.BaseStoragePermissionActivity;
import antivirus.ToggleIgnoreTask;
import permission.PermissionRequester;
import com.velvotra.core.AdsManager;
import app.selmemex.adapter.AddAppAdapter;
import listitem.DebugItem;
import util.function.Consumer2;
import screencheckui.PaletteAnimatorListener;
import subtitle.SubtitleHandler;
import tabs.TabEntry;

public final class k_2 implements ListenerSet.Event, TrackSelectionUtil.AdaptiveTrackSelectionFactory, Consumer, io.reactivex.functions.Consumer, Executable, DebugItem.Callback, ToggleIgnoreTask.ToggleListener, LoadAppsTask.Listener, InstalledAppsLoadTask.Callback, AdsManager.NativeAdLoadedListener, PermissionRequester.ResultCallback, ConfigStateCallbacks, AddAppAdapter.AddAppListener, BaseInterstitialActivity.Callback, TitleBar.ButtonClickListener, NavigationView.OnNavigationItemSelectedListener, TaskCompleteAnimView.TaskCompleteListener, CompressQualitySeekBar.Listener, TabLayoutMediator.TabConfigurationStrategy, ActivityResultCallback, BrowserMessageBar.Callback, Consumer2, PhotoView.OnScaleChangedListener {
    // Selects which of the bundled callbacks this instance runs; b is the object it acts on.
    public final int a;
    public final Object b;
    /**
     * Captured at construction from the monotonic elapsedRealtime clock; onNativeAdLoaded measures
     * its delay from this instant, so when the listener is built decides whether the ad is held
     * back.
     */
    private final long createdAt = SystemClock.elapsedRealtime();

    /**
     * Neither value is checked here, so an unexpected kind only shows itself when a callback
     * reaches its default branch.
     */
    public k_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override // io.bidmachine.media3.exoplayer.trackselection.TrackSelectionUtil.AdaptiveTrackSelectionFactory
    public final ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
        // Uses neither a nor b: every adaptive request is answered with a RandomTrackSelection
        // over the definition's group, tracks and type, using a new java.util.Random.
        return new RandomTrackSelection(definition.group, definition.tracks, definition.type, new java.util.Random());
    }

    @Override // io.bidmachine.media3.common.util.Consumer
    public final void accept(Object obj) {
        // Kind 5 forwards subtitle cues to the cue listener in b; every other kind treats b as the
        // edit-URL presenter and obj as the suggestion list.
        switch (this.a) {
            case 5:
                ((SubtitleHandler.CueListener) this.b).onCues((CuesWithTiming) obj);
                return;
            default:
                EditUrlView editUrlView = (EditUrlView) ((WebBrowserEditUrlPresenter) this.b).view;
                // If the presenter has no view, the suggestions are dropped without error.
                if (editUrlView != null) {
                    editUrlView.showSuggestions((List) obj);
                    return;
                }
                return;
        }
    }

    /**
     * Kind 10 fills the app lock list and picks a header for it; any other kind only passes the
     * list to the disguise lock presenter's view.
     */
    public final void onLoadFinished(List list) {
        switch (this.a) {
            case 10:
                ItemListView itemListView = ((AppLockAppListPresenter) this.b).view;
                AppLockEntry appLockEntry = null;
                if (itemListView != null) {
                    itemListView.showItems(list);
                    Context context = itemListView.getContext();
                    // The header comes from two checks in order: with lock_enabled false or absent
                    // in the app_lock preferences, an enable header of entry type 1; otherwise,
                    // with no security answer saved, a set header of type 2.
                    SharedPreferences sharedPreferences = context.getSharedPreferences("app_lock", 0);
                    if (sharedPreferences == null || !sharedPreferences.getBoolean("lock_enabled", false)) {
                        appLockEntry = new AppLockEntry(1);
                        appLockEntry.iconRes = R.drawable.ic_vector_error;
                        appLockEntry.title = context.getString(R.string.header_msg_enable_applock);
                        appLockEntry.subtitle = context.getString(R.string.enable);
                    } else if (!AppLockManager.getInstance(context).hasSecurityAnswer()) {
                        appLockEntry = new AppLockEntry(2);
                        appLockEntry.iconRes = R.drawable.ic_vector_warn;
                        appLockEntry.title = context.getString(R.string.header_msg_enable_reset_password);
                        appLockEntry.subtitle = context.getString(R.string.set);
                    }
                    // When lock is enabled and an answer exists, appLockEntry is still null and
                    // showHeader receives null.
                    itemListView.showHeader(appLockEntry);
                    return;
                }
                return;
            default:
                ItemCallbackView itemCallbackView = (ItemCallbackView) ((DisguiseLockPresenter) this.b).view;
                if (itemCallbackView != null) {
                    itemCallbackView.showItems(list);
                    return;
                }
                return;
        }
    }

    @Override // io.bidmachine.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Kinds 0, 1 and 2 hand the listener to static helpers of t_2, with b cast to b0_2,
        // MediaMetadata or VideoSize; any other kind treats b as an analytics event time.
        switch (this.a) {
            case 0:
                t_2.A((b0_2) this.b, (Player.Listener) obj);
                return;
            case 1:
                t_2.w((MediaMetadata) this.b, (Player.Listener) obj);
                return;
            case 2:
                t_2.d_2.d((VideoSize) this.b, (Player.Listener) obj);
                return;
            default:
                DefaultAnalyticsCollector.T((AnalyticsListener.EventTime) this.b, (AnalyticsListener) obj);
                return;
        }
    }

    @Override
    public final void onItemClick(int position, int id) {
        // For kinds 7 and 9 the item id selects the action and position is unused; the default
        // branch, the language list, uses position as an index instead.
        switch (this.a) {
            case 7:
                AntivirusDeveloperActivity antivirusDeveloperActivity = (AntivirusDeveloperActivity) this.b;
                if (id == 1) {
                    // The work runs on a new thread, so the click returns at once and the toast
                    // appears without waiting for it.
                    new Thread(new io.bidmachine.media3.exoplayer.source.preload.d_2(antivirusDeveloperActivity, 4)).start();
                    Toast.makeText(antivirusDeveloperActivity, "Cleaning...", 0).show();
                    return;
                }
                return;
            case 9:
                AppLockSettingsActivity appLockSettingsActivity = (AppLockSettingsActivity) this.b;
                if (id == 101) {
                    new AppLockSettingsActivity.ChooseLockTypeDialog().showDialog(appLockSettingsActivity, "ChooseLockTypeDialogFragment");
                    return;
                } else if (id == 104) {
                    appLockSettingsActivity.startActivity(new Intent(appLockSettingsActivity, SecurityQuestionActivity.class));
                    return;
                } else {
                    return;
                }
            default:
                ChooseLanguageActivity chooseLanguageActivity = (ChooseLanguageActivity) this.b;
                String[] languageCodes = ChooseLanguageActivity.LANGUAGE_CODES;
                // position must lie within LANGUAGE_CODES; an out-of-range index throws
                // ArrayIndexOutOfBoundsException before anything is saved.
                String languageCode = languageCodes[position];
                SharedPreferences sharedPreferences2 = chooseLanguageActivity.getSharedPreferences("main", 0);
                // With a null editor the choice is not saved, yet the locale below is still
                // applied.
                SharedPreferences.Editor editor = sharedPreferences2 == null ? null : sharedPreferences2.edit();
                if (editor != null) {
                    editor.putString("language", languageCode);
                    editor.apply();
                }
                Logger2 log = ChooseLanguageActivity.LOG;
                log.debug("Change language to " + languageCodes[position]);
                Locale locale = LocaleHelper.toLocale(languageCodes[position], true);
                // When toLocale yields null (logged as the Auto case), the stored fallback locale
                // is used, or the JVM default if none is stored yet.
                if (locale == null) {
                    locale = LocaleUtils.fallbackLocale;
                    if (locale == null) {
                        locale = Locale.getDefault();
                    }
                    log.debug("Target locale is Auto, use default: " + locale);
                }
                // The first change records the current default as fallbackLocale, so later Auto
                // choices reuse the default as it stood at that moment.
                if (LocaleUtils.fallbackLocale == null) {
                    LocaleUtils.fallbackLocale = Locale.getDefault();
                }
                // Set before applyLocale is called, which receives only the application context.
                LocaleUtils.appLocale = locale;
                LocaleUtils.applyLocale(chooseLanguageActivity.getApplicationContext());
                // Recreate running activities now; paused ones are marked to recreate when resumed.
                Iterator<ThinkActivity> it = ActivityTracker.getInstance().activities.iterator();
                while (it.hasNext()) {
                    ThinkActivity next = it.next();
                    if (next.isPaused) {
                        next.recreateOnResume = true;
                    } else {
                        next.recreate();
                    }
                }
                chooseLanguageActivity.finish();
                return;
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        // A bookmark opened on the bookmark screen comes back as "go_back_url" and opens in a new
        // tab; with none, the tabs are shown again.
        BrowserTabHost presenterActivity = (WebBrowserActivity) this.b;
        // a is not consulted here: b is always cast to WebBrowserActivity.
        ActivityResult activityResult = (ActivityResult) obj;
        Intent data = activityResult.getData();
        ((BrowserPresenter) presenterActivity.presenterProvider.getPresenter()).handleResult(data != null ? data.getStringExtra("go_back_url") : null);
    }

    /**
     * Adds each view passed in to the set held in b; a view already present is not added twice,
     * since Set.add ignores duplicates.
     */
    @Override
    public final void execute(Object obj) {
        ((Set) this.b).add((View) obj);
    }

    /** Kind 28: the downloads screen's undo on its message bar (reached through onAction). */
    public final void onButtonClick() {
        BrowserTabHost presenterActivity = (WebBrowserDownloadsActivity) this.b;
        ((DownloadsPresenter) presenterActivity.presenterProvider.getPresenter()).performAction();
    }

    @Override
    public final void onTitleButtonClick(View view) {
        // Kind 17 restores the licence through the upgrade screen's presenter, kind 20 moves the
        // news web view forward when it can, and any other kind toggles the screen check palette.
        switch (this.a) {
            case 17:
                BrowserTabHost presenterActivity = (AppLicenseUpgradeActivity) this.b;
                Logger2 licenseLog = AppLicenseUpgradeActivity.LOG;
                ((Presenter) presenterActivity.presenterProvider.getPresenter()).restoreLicense(true);
                return;
            case 20:
                NewsActivity newsActivity = (NewsActivity) this.b;
                if (newsActivity.webView.canGoForward()) {
                    newsActivity.webView.goForward();
                    return;
                }
                return;
            default:
                ScreenCheckActivity screenCheckActivity = (ScreenCheckActivity) this.b;
                // The animating flag blocks overlapping fades: it is raised just before the
                // palette fades in, so clicks do nothing until it is cleared again.
                if (screenCheckActivity.animating) {
                    return;
                }
                if (screenCheckActivity.paletteVisible) {
                    screenCheckActivity.hidePalette();
                    return;
                } else {
                    screenCheckActivity.animating = true;
                    screenCheckActivity.paletteView.animate().alpha(1.0f).setListener(new PaletteAnimatorListener(screenCheckActivity)).start();
                    return;
                }
        }
    }

    /**
     * Kind 18: a drawer item of the main screen. The drawer closes; "I like the app" opens the
     * rating screen, the remove-ads item the licence upgrade screen and the settings item the
     * settings. Other items (the developer entry) are left to the intent they carry.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        MainActivity mainActivity = (MainActivity) this.b;
        mainActivity.drawerLayout.closeDrawer(mainActivity.navigationView, true);
        int itemId = item.getItemId();
        if (itemId == R.id.item_like) {
            mainActivity.startActivity(new Intent(mainActivity, RateStartsActivity.class));
            return true;
        } else if (itemId == R.id.item_remove_ads) {
            AppLicenseUpgradeActivity.start(mainActivity, "Drawer");
            return true;
        } else if (itemId == R.id.item_settings) {
            mainActivity.startActivity(new Intent(mainActivity, SettingsActivity.class));
            return true;
        }
        // Returning false for unmatched items tells NavigationView not to mark them as the
        // selected item.
        return false;
    }

    /** Kind 14: zooming a photo in the viewer hides its controls, as a tap on it does. */
    @Override
    public final void onScaleChange(float scaleFactor, float focusX, float focusY) {
        PhotoViewFragment.PhotoViewHolder holder = (PhotoViewFragment.PhotoViewHolder) this.b;
        PhotoViewFragment fragment = ((PhotoPagerAdapter) holder.getBindingAdapter()).fragment;
        // Scale changes while the title bar is not visible do nothing here.
        if (fragment.titleBar.getVisibility() == View.VISIBLE) {
            fragment.hideControls();
        }
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        List list = (List) this.b;
        // b is the list of tab entries, indexed by tab position; titleResId is read as a text
        // resource id.
        int intValue = (Integer) ((TabEntry) list.get(position)).titleResId;
        View parent = tab.parent;
        // The text is resolved through the parent TabLayout's resources, so a detached tab cannot
        // be labelled and fails fast.
        if (parent == null) {
            throw new IllegalArgumentException("Tab not attached to a TabLayout");
        }
        tab.setText(parent.getResources().getText(intValue));
    }

    @Override
    public final void onResult(boolean result) {
        BaseStoragePermissionActivity baseStoragePermissionActivity = (BaseStoragePermissionActivity) this.b;
        baseStoragePermissionActivity.onPermissionResult(result);
    }

    @Override
    public final void onNativeAdLoaded() {
        TaskResultAdCard taskResultAdCard = (TaskResultAdCard) this.b;
        Context context = taskResultAdCard.getContext();
        // Nothing happens when the card has no context or its activity is finishing, so no ad goes
        // into a closing screen.
        if (context == null || ((context instanceof Activity) && ((Activity) context).isFinishing())) {
            return;
        }
        NamedStyle data = taskResultAdCard.getData();
        // The card's data must be set before the ad loads; its name keys both the config lookup
        // and showAd.
        if (data == null) {
            throw new IllegalStateException("Data is not set.");
        }
        View removeAdsView = taskResultAdCard.removeAdsView;
        ConfigReader configReader = RemoteConfig.getInstance();
        String fallbackValue = null;
        // The remove-ads button is VISIBLE (0) only when the ads ConfigTiny object exists and its
        // ShowRemoveAdsButton entry for this card name parses as true; otherwise it is GONE (8).
        ConfigObject configObject = configReader.getObject("ads", "ConfigTiny", null);
        String name = data.name;
        int visibility;
        if (configObject != null) {
            String[] path = {"ShowRemoveAdsButton", name};
            JSONObject json = configObject.json;
            ConfigReader2 reader = configObject.reader;
            Object value = reader.lookup(json, path);
            String stringValue;
            // Non-string values such as JSON booleans become text through String.valueOf, so true
            // becomes "true" before parsing.
            if (value instanceof String) {
                stringValue = (String) value;
            } else if (value != null) {
                stringValue = String.valueOf(value);
            } else {
                stringValue = null;
            }
            // fallbackValue is always null, so a missing entry passes null to parseBoolean along
            // with false.
            String resolvedValue = stringValue != null ? stringValue : fallbackValue;
            if (reader.resolver.parseBoolean(resolvedValue, false)) {
                visibility = 0;
            } else {
                visibility = 8;
            }
        } else {
            visibility = 8;
        }
        removeAdsView.setVisibility(visibility);
        // Measured from createdAt, so time spent before this listener existed does not count.
        long elapsedRealtime = SystemClock.elapsedRealtime() - createdAt;
        // elapsedRealtime counts from this listener's creation, so the delay only applies within
        // the first second: at 300 ms the ad is posted 700 ms later, reaching the 1000 ms mark.
        if (RemoteConfig.getInstance().getBoolean("ads", "DelayToShowTaskResultNativeAd", false) && elapsedRealtime <= 1000L) {
            final String adName = name;
            // The card shows the ad when the delay is over, unless its activity is finishing by then.
            taskResultAdCard.postDelayed(() -> {
                if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
                    taskResultAdCard.showAd(adName);
                }
            }, 1000L - elapsedRealtime);
        } else {
            // Without the config flag, or once a second has passed, the ad is shown at once.
            taskResultAdCard.showAd(name);
        }
    }

    @Override
    public final void onAnimationComplete(TaskCompleteAnimView taskCompleteAnimView) {
        TelsaRaMainActivity telsaRaMainActivity = (TelsaRaMainActivity) this.b;
        // 4 and 0 are View.INVISIBLE and View.VISIBLE: the animation view keeps its space while
        // the OK image appears, and the next step is posted 500 ms later on the main handler.
        taskCompleteAnimView.setVisibility(4);
        telsaRaMainActivity.okImageView.setVisibility(0);
        telsaRaMainActivity.mainHandler.postDelayed(new io.bidmachine.media3.exoplayer.source.preload.d_2(telsaRaMainActivity, 19), 500L);
    }

    @Override
    public final void onAction() {
        // Kind 16 asks the clean junk activity to show its result, kind 28 goes through
        // onButtonClick, and any other kind opens the photo compression result page.
        switch (this.a) {
            case 16:
                ((CleanJunkActivity.TaskCompleteListener) this.b).activity.onShowResult();
                return;
            case 28:
                onButtonClick();
                return;
            default:
                ((PhotoCompressingActivity) this.b).showResultPage();
                return;
        }
    }
}
