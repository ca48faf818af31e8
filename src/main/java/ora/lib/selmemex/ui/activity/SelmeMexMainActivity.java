/*
 * Main game-boost screen listing the user's chosen games. It lets the user add a game, open a
 * game's boost animation, confirm removal of a game, and use a title-bar item labelled for
 * creating a shortcut. onCreate builds the title bar, the list with GameAppAdapter and the native
 * ad area, writes two flags to the "game_assistant" preferences and creates the native ad
 * presenter. onStart and refreshGameApps ask the presenter to loadGames, which answers through
 * showGameApps. Back goes through shouldShowCreateShortcutDialog, which may show a shortcut
 * suggestion instead of closing. Adapter callbacks start AddGameActivity, start
 * SelmeMexAnimActivity with the chosen GameApp, or show RemoveGameConfirmDialogFragment.
 */
package ora.lib.selmemex.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.recyclerview.widget.RecyclerView;

import common.ActivityBase;

import ads.AdType;

import base.activity.BaseFinishActivity;

import app.listeners.ActionClickListener;
import app.listeners.ActivityClickListener;
import app.listeners.ClickListenerD;
import clicklisteners.DialogButtonClickListener;
import app.listeners.MainClickListener;

import com.velvotra.core.AdsManager;

import com.welvelix.common.ui.dialog.ThDialog;
import com.welvelix.common.ui.view.TitleBar;

import app.callback.DialogClickHandler;

import app.selmemex.adapter.GameAppAdapter;

import selmemex.mvp.GameAppRecommendView;
import selmemex.mvp.GameAppSelectView;

import selmemex.listeners.NonScrollableLinearLayoutManager;

import io.bidmachine.ads.networks.gam_dynamic.s_2;

import app.analytics.Logger2;

import ora.lib.selmemex.model.GameApp;
import ora.lib.selmemex.ui.presenter.SelmeMexMainPresenter;

import phone.clean.master.battery.antivirus.ora.R;

import mvp.RequiresPresenter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

@RequiresPresenter(SelmeMexMainPresenter.class)
public class SelmeMexMainActivity extends BaseFinishActivity<GameAppSelectView> implements GameAppRecommendView, ActivityBase {
    public static final Logger2 LOG = new Logger2("SelmeMexMainActivity");
    public GameAppAdapter gameAppAdapter;
    public View emptyView;

    public AdsManager.NativeAdPresenter2 adHandle;

    public RelativeLayout nativeAdPlaceholder;

    @Override
    public final void showGameApps(final ArrayList games) {
        // The list must be non-null. The empty view appears only for an empty list, and the
        // adapter keeps this list itself.
        emptyView.setVisibility(games.isEmpty() ? View.VISIBLE : View.GONE);
        gameAppAdapter.apps = games;
        gameAppAdapter.notifyDataSetChanged();
    }

    @Override
    public final Context getContext() {
        return this;
    }

    /**
     * Returns whether the caller should finish now: true when the suggestion is turned off or
     * there are no games, false after showing the suggestion dialog. For example, with the flag
     * unset (default true) and three games, the dialog shows and a back press leaves the screen
     * open.
     */
    public final boolean shouldShowCreateShortcutDialog() {
        final SharedPreferences preferences = getSharedPreferences("game_assistant", MODE_PRIVATE);
        // A missing preferences object or missing key counts as true, meaning the suggestion is
        // still wanted.
        final boolean shouldCreateGameShortcut = preferences == null || preferences.getBoolean("should_create_game_shortcut", true);
        if (!shouldCreateGameShortcut) {
            return true;
        }

        List<GameApp> gameApps = gameAppAdapter.apps;

        // An unset or empty adapter list skips the dialog, so back closes the screen at once.
        if (gameApps == null || gameApps.size() <= 0) {
            return true;
        }

        // Show the suggest dialog
        final Bundle args = new Bundle();
        // The dialog reads this into shouldFinishIfCancel, whose default there is false.
        args.putBoolean("should_finish_if_cancel", true);
        final CreateShortcutDialogFragment fragment = new CreateShortcutDialogFragment();
        fragment.setArguments(args);
        // The tag differs from the class name, so any lookup by tag must use this string.
        fragment.showSafely(this, "SuggestCreateGameShortcutDialogFragment");

        return false;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_assistant_main);
        final ArrayList<TitleBar.MenuItem> secondaryMenuItems = new ArrayList<>();
        final TitleBar.MenuItem createShortcutItem = new TitleBar.MenuItem();
        createShortcutItem.textConfig = new TitleBar.TextConfig(R.string.desc_create_game_shortcut);
        createShortcutItem.clickListener = new io.bidmachine.ads.networks.mraid.g_2(this, 18);
        secondaryMenuItems.add(createShortcutItem);

        final TitleBar titleBar = (TitleBar) findViewById(phone.clean.master.battery.antivirus.ora.R.id.title_bar);
        final TitleBar.Configure config = titleBar.getConfigure();
        config.setTitle(R.string.title_game_boost);
        titleBar.menuItems = secondaryMenuItems;
        config.setMenuEnabled(true);
        config.setBackButtonListener(new MainClickListener(this, 23));
        config.apply();

        findViewById(R.id.rl_add_game).setOnClickListener(new ActivityClickListener(this, 27));

        final RecyclerView rvGames = findViewById(R.id.rv_games);
        rvGames.setLayoutManager(new NonScrollableLinearLayoutManager(this, 1));

        gameAppAdapter = new GameAppAdapter();
        // adapterListener is declared lower down but, as a field initializer, is set during
        // construction, so it is non-null here.
        gameAppAdapter.listener = adapterListener;
        rvGames.setAdapter(gameAppAdapter);

        emptyView = findViewById(R.id.ll_emptyView);

        nativeAdPlaceholder = findViewById(R.id.rl_native_ad_placeholder_1);
        // Visibility for the "N_SelmeMex" native placement is decided once, at creation.
        findViewById(R.id.mwll_ad_container).setVisibility(AdsManager.getInstance().canShowAd(AdType.Native, "N_SelmeMex") ? View.VISIBLE : View.GONE);

        findViewById(R.id.v_game_box).setOnClickListener(new ClickListenerD(this, 24));

        // 用户打开了游戏加速
        final SharedPreferences preferences = getSharedPreferences("game_assistant", MODE_PRIVATE);
        // apply updates the in-memory values at once and writes to disk in the background. Both
        // edits go to the same "game_assistant" file that shouldShowCreateShortcutDialog reads.
        SharedPreferences.Editor editor = preferences == null ? null : preferences.edit();
        if (editor != null) {
            editor.putBoolean("has_opened_game_assistant", true);
            editor.apply();
        }

        // 已经看过了最新加的游戏
        final SharedPreferences preferences1 = getSharedPreferences("game_assistant", MODE_PRIVATE);
        editor = preferences1 == null ? null : preferences1.edit();
        if (editor != null) {
            editor.putBoolean("should_remind_new_games", false);
            editor.apply();
        }

        getIntent();

        adHandle = AdsManager.getInstance().createNativeAdPresenter(new s_2(this, 10));

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // The screen finishes only when no shortcut dialog was shown; otherwise the dialog
                // takes over.
                if (shouldShowCreateShortcutDialog()) {
                    finish();
                }
            }
        });
    }

    @Override
    public final void onDestroy() {
        // The ad presenter is released before the base class tears the activity down.
        if (adHandle != null) {
            adHandle.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onStart() {
        // Loading on every start means coming back from AddGameActivity or SelmeMexAnimActivity
        // triggers a fresh load.
        super.onStart();
        ((GameAppSelectView) presenterDelegate.getPresenter()).loadGames();
    }

    @Override
    public final void refreshGameApps() {
        ((GameAppSelectView) presenterDelegate.getPresenter()).loadGames();
    }

    public final GameAppAdapter.AppDeleteListener adapterListener = new GameAppAdapter.AppDeleteListener() {
        @Override
        public void onAdd() {
            // 调起添加应用界面
            startActivity(new Intent(SelmeMexMainActivity.this, AddGameActivity.class));
        }

        @Override
        public void onDelete(final GameApp gameApp) {
            final Bundle args = new Bundle();
            // If the arguments are parcelled, only the names and label survive; sortKey and
            // checked do not.
            args.putParcelable("key_file_info", gameApp);
            final RemoveGameConfirmDialogFragment fragment = new RemoveGameConfirmDialogFragment();
            fragment.setArguments(args);
            fragment.showSafely(SelmeMexMainActivity.this, "RemoveGameConfirmDialogFragment");
        }

        @Override
        public void onClick(GameApp gameApp) {
            // The extra key must match the one SelmeMexAnimActivity reads in onCreate and
            // onNewIntent.
            startActivity(new Intent(SelmeMexMainActivity.this, SelmeMexAnimActivity.class).putExtra("start_game_app", gameApp));
        }
    };

    public static final class RemoveGameConfirmDialogFragment extends ThDialog.ThDialogFragment<SelmeMexMainActivity> {
        public static final int DEFAULT = 0;
        public GameApp gameApp;
        /**
         * A one-element set built from the app, relying on GameApp equals and hashCode.
         */
        public HashSet selectedApps;

        @Override
        public final Dialog onCreateDialog(final Bundle savedInstanceState) {
            final Bundle args = getArguments();
            // Arguments carrying the app are required, because the title below dereferences
            // gameApp directly.
            if (args != null) {
                gameApp = args.getParcelable("key_file_info");
                selectedApps = new HashSet();
                selectedApps.add(gameApp);
            }

            final ThDialog.ThDialogBuilder builder = new ThDialog.ThDialogBuilder(getActivity());
            // getLabel returns the cached label, or looks it up once through the package manager.
            builder.title = gameApp.getLabel(getContext());
            builder.setMessage(R.string.text_game_removal_confirm);
            builder.setPositiveButton(R.string.confirm, new DialogClickHandler(this, 3), true);
            builder.setNegativeButton(phone.clean.master.battery.antivirus.ora.R.string.cancel, null);
            return builder.create();
        }
    }

    public static class CreateShortcutDialogFragment extends ThDialog.ThDialogFragment<SelmeMexMainActivity> {
        public boolean shouldFinishIfCancel;

        @Override
        public final Dialog onCreateDialog(final Bundle savedInstanceState) {
            // Arguments must be set before showing; a missing key means false.
            shouldFinishIfCancel = getArguments().getBoolean("should_finish_if_cancel", false);
            final View view = View.inflate(getContext(), R.layout.dialog_suggest_create_game_assistant_shortcut, null);
            // The buttons live in the custom layout and are wired here, with handlers given this
            // fragment and the codes 25 and 29.
            view.findViewById(R.id.btn_negative).setOnClickListener(new DialogButtonClickListener(this, 25));
            view.findViewById(R.id.btn_positive).setOnClickListener(new ActionClickListener(this, 29));

            ThDialog.ThDialogBuilder dialogBuilder = new ThDialog.ThDialogBuilder(getContext());
            // 8 is View.GONE, which hides the builder's title since the custom view supplies the
            // content.
            dialogBuilder.titleVisibility = 8;
            dialogBuilder.customView = view;
            return dialogBuilder.create();
        }
    }
}
