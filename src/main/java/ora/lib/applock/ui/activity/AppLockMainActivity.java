/*
 * Runs the main app lock screen: a secure window, a settings item in the title bar, and two tabs
 * for the app list and advanced options. Each onStart walks a permission chain. Without usage
 * access it shows a usage-access dialog. With float-window permission it starts the toolbar
 * service if it is not running. On the first start without that permission it asks for it once,
 * and on later starts it posts a task after one second. The "app_lock" preferences remember
 * whether the usage guide has been shown, and the main-thread handler is cleared on destroy.
 */
package ora.lib.applock.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.applovin.impl.k8_2;
import com.applovin.impl.l8_2;
import com.applovin.impl.q8_2;
import com.facebook.login.f_2;
import com.google.android.material.tabs.TabLayout;
import com.welvelix.common.ui.dialog.ThDialog;
import com.welvelix.common.ui.view.TitleBar;

import compat.CompatUtils;

import app.foreground.ServiceStarter;

import nu.AppLockAdvancedFragment;
import nu.AppLockAppListFragment;

import common.ActivityBase;

import io.bidmachine.media3.exoplayer.source.preload.d_2;
import io.bidmachine.v0_2;

import java.util.ArrayList;

import app.listeners.ActionClickListener;
import app.listeners.ClickDispatcher;
import app.listeners.ClickListenerE;

import app.analytics.Logger2;

import ora.lib.toolbar.service.ToolbarService;

import app.support.FeatureSwitches;

import phone.clean.master.battery.antivirus.ora.R;

import mvp.BaseView;

import app.toolbar.ToolbarManager;

import toolbar.ToolbarServiceChecker;

public class AppLockMainActivity extends BaseAppLockActivity<BaseView> implements ActivityBase {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Main-thread handler for the delayed task posted from onStart; onDestroy clears it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Only the float-window branch of onStart clears this, so the permission prompt is shown at
     * most once per activity instance.
     */
    public boolean isFirstStart = true;
    public TitleBar titleBar;

    static {
        String tag = Logger2.TAG;
    }

    /**
     * Asks for float-window permission with close, "Not now" and "Continue" controls, each wired
     * to its own listener.
     */
    public static class FloatWindowPermissionDialog extends ThDialog.ThDialogFragment<AppLockMainActivity> {
        public static final int DEFAULT_VALUE = 0;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            View dialogView = View.inflate(getContext(), R.layout.dialog_common_tip, null);
            dialogView.findViewById(R.id.iv_close).setOnClickListener(new ClickListenerE(this, 13));
            ImageView tipIcon = (ImageView) dialogView.findViewById(R.id.iv_tip);
            tipIcon.setImageResource(R.drawable.img_attention_permission);
            ImageView tipTopBg = (ImageView) dialogView.findViewById(R.id.iv_top_bg);
            // A solid attention-yellow fill stands in for the top background image.
            tipTopBg.setImageDrawable(new ColorDrawable(CompatUtils.getColor(getContext(), R.color.attention_yellow)));
            TextView tipText = (TextView) dialogView.findViewById(R.id.tv_desc);
            tipText.setText(R.string.dialog_msg_applock_grant_permission);
            Button cancelButton = (Button) dialogView.findViewById(R.id.btn_negative);
            cancelButton.setText(R.string.not_now);
            cancelButton.setOnClickListener(new ActionClickListener(this, 17));
            Button confirmButton = (Button) dialogView.findViewById(R.id.btn_positive);
            confirmButton.setText(R.string.th_continue);
            confirmButton.setOnClickListener(new q8_2(this, 13));
            ThDialog.ThDialogBuilder builder = new ThDialog.ThDialogBuilder(getContext());
            builder.setContentPadding(8);
            builder.setCustomView(dialogView);
            return builder.build();
        }
    }

    /**
     * Two fixed pages: position 0 is the app list and position 1 is the advanced options. Other
     * positions return null, but getCount keeps the pager from asking for them.
     */
    public class MainPagerAdapter extends FragmentPagerAdapter {
        public MainPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return AppLockMainActivity.this.getString(R.string.app);
            }
            if (position == 1) {
                return AppLockMainActivity.this.getString(R.string.advanced);
            }
            return null;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The pager may hand back a restored fragment instead of calling getItem, so this cast
            // depends on position 0 always holding an AppLockAppListFragment.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            if (position == 0) {
                AppLockAppListFragment appFragment = (AppLockAppListFragment) fragment;
            }
            return fragment;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when the fragment manager holds no fragment for
            // the position yet.
            if (position == 0) {
                return new AppLockAppListFragment();
            }
            if (position == 1) {
                return new AppLockAdvancedFragment();
            }
            return null;
        }

        /**
         * The base class detaches the fragment rather than removing it, so its instance survives
         * for reuse.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            // Must match the two titles and the two fragments above.
            return 2;
        }
    }

    /**
     * Tells the user the toolbar was started, with a single OK button.
     */
    public static class ToolbarStartedDialog extends ThDialog.ThDialogFragment<AppLockMainActivity> {
        public static final int DEFAULT_VALUE = 0;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            ThDialog.ThDialogBuilder builder = new ThDialog.ThDialogBuilder(getContext());
            builder.setTitle(R.string.dialog_title_toolbar_started_in_applock);
            builder.setMessage(R.string.dialog_content_toolbar_started_in_applock);
            builder.setPositiveButton(R.string.ok, new l8_2(this, 4), true);
            return builder.build();
        }
    }

    /**
     * Asks for usage access. Its "Not now" button depends on the "show_negative_button" argument,
     * and starting the dialog records that the guide has been shown.
     */
    public static class UsageAccessDialogFragment extends ThDialog.ThDialogFragment<AppLockMainActivity> {
        public static final int DEFAULT_VALUE = 0;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Requires arguments to be set, as the activity's onStart always does. A missing key
            // defaults to true, showing the negative button.
            boolean showNegativeButton = getArguments().getBoolean("show_negative_button", true);
            ThDialog.ThDialogBuilder builder = new ThDialog.ThDialogBuilder(getContext());
            builder.setTitle(R.string.dialog_title_applock_grant_usage_access);
            builder.setMessage(R.string.dialog_msg_applock_grant_usage_access);
            builder.setPositiveButton(R.string.ok, new f_2(this, 3), true);
            if (showNegativeButton) {
                builder.setNegativeButton(R.string.not_now, new k8_2(this, 5));
            }
            return builder.build();
        }

        @Override
        public void onStart() {
            super.onStart();
            Context context = getContext();
            // -2 is DialogInterface.BUTTON_NEGATIVE. The cast assumes the built dialog is an
            // androidx AlertDialog.
            if (context != null) {
                ((AlertDialog) getDialog()).getButton(-2).setTextColor(CompatUtils.getColor(context, R.color.icon_weak));
            }
            Context context2 = getContext();
            // Mode 0 is MODE_PRIVATE. With the flag stored, the next time the dialog is shown it
            // offers "Not now": the first prompt has only OK, and later prompts have both buttons.
            SharedPreferences adsPreferences = context2.getSharedPreferences("app_lock", 0);
            SharedPreferences.Editor adsPreferences2 = adsPreferences == null ? null : adsPreferences.edit();
            if (adsPreferences2 != null) {
                adsPreferences2.putBoolean("has_shown_usage_access_guide", true);
                adsPreferences2.apply();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // WindowManager.LayoutParams.FLAG_SECURE
        getWindow().addFlags(8192);
        // FLAG_SECURE keeps this window out of screenshots and the recent-apps preview.
        setContentView(R.layout.activity_applock_main);
        ArrayList arrayList = new ArrayList();
        // The only title-bar action is the settings entry.
        arrayList.add(new TitleBar.Item(new TitleBar.ItemIcon(R.drawable.ic_vector_title_setting), new TitleBar.ItemText(R.string.settings), new v0_2(this, 15)));
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        this.titleBar = titleBar;
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_app_lock);
        configure.setItems(arrayList);
        configure.setBackClickListener(new ClickDispatcher(this, 19));
        configure.apply();
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_content);
        // A limit of 3 exceeds the two pages, so both tab fragments stay alive once created.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
        ((TabLayout) findViewById(R.id.tl_tabs)).setupWithViewPager(viewPager);
        // Enabled from the start and bound to this activity's lifecycle. Back first leaves search
        // mode, and only a second press closes the screen.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (AppLockMainActivity.this.titleBar.getTitleMode() == TitleBar.TitleMode.Search) {
                    AppLockMainActivity.this.titleBar.setTitleMode(TitleBar.TitleMode.View);
                } else {
                    AppLockMainActivity.this.finish();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // A null token removes every pending callback and message, so the delayed onStart task
        // cannot run after destroy.
        this.handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** Dismisses the dialog shown under the tag, if one is showing. */
    public final void dismissDialog(String tag) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        // A missing tag or a non-dialog fragment is ignored. Dismissing while allowing state loss
        // also works after the activity state is saved.
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismissAllowingStateLoss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Drops any usage-access dialog from an earlier start, so returning with permission
        // granted leaves no stale prompt and a new prompt never stacks on an old one.
        dismissDialog("GrantUsageAccessDialogFragment");
        // The checks run in a fixed order, and usage access comes first. Float-window handling
        // runs only once usage access is granted.
        if (!FeatureSwitches.hasUsageAccessPermission(this)) {
            SharedPreferences sharedPreferences = getSharedPreferences("app_lock", 0);
            // A missing preferences object counts as "guide never shown".
            boolean hasShownUsageAccessGuide = sharedPreferences == null ? false
                    : sharedPreferences.getBoolean("has_shown_usage_access_guide", false);
            UsageAccessDialogFragment fragment = new UsageAccessDialogFragment();
            // Not cancelable, so back presses and outside taps do not dismiss it. The user must
            // press a button.
            fragment.setCancelable(false);
            Bundle arguments = new Bundle();
            arguments.putBoolean("show_negative_button", hasShownUsageAccessGuide);
            fragment.setArguments(arguments);
            fragment.showSafely(this, "GrantUsageAccessDialogFragment");
        } else if (FeatureSwitches.hasFloatWindowPermission(this)) {
            if (!ToolbarServiceChecker.isRunning(this)) {
                ToolbarManager.getInstance(this).enableAndStart();
                ServiceStarter.getInstance(this).setResidentService(ToolbarService.class);
                ToolbarStartedDialog inAppDialogFragment = new ToolbarStartedDialog();
                inAppDialogFragment.setCancelable(false);
                inAppDialogFragment.showSafely(this, "ToolbarStartedDialogFragment");
            }
        } else if (this.isFirstStart) {
            dismissDialog("GrantFloatWindowDialogFragment");
            // Shows the prompt only if the permission is still missing and no dialog under that
            // tag is found.
            if (!FeatureSwitches.hasFloatWindowPermission(this)
                    && getSupportFragmentManager().findFragmentByTag("GrantFloatWindowDialogFragment") == null) {
                new FloatWindowPermissionDialog().showSafely(this, "GrantFloatWindowDialogFragment");
            }
            // Later starts without the permission fall through to the delayed branch.
            this.isFirstStart = false;
        } else {
            // Runs on the main thread after 1000 ms unless onDestroy clears the handler first.
            this.handler.postDelayed(new d_2(this, 8), 1000L);
        }
    }
}
