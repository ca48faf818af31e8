/*
 * Settings screen with a single switch for the notification toolbar. The switch is rebuilt on
 * create and again on every start, so it shows the current result of
 * ToolbarServiceChecker.isEnabled. Switching on enables and starts the toolbar and records
 * ToolbarService as the resident service in ServiceStarter. A true value in shouldToggle blocks
 * the flip and opens a confirmation dialog instead. Switching off clears the resident service.
 */
package ora.lib.toolbar.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.facebook.login.f_2;
import com.welvelix.common.ui.dialog.ThDialog;
import com.welvelix.common.ui.thinklist.TextToggleItemView;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;
import toolbar.ToolbarServiceChecker;
import app.toolbar.ToolbarManager;
import app.mireria.callback.ActivityClickHandler;
import listitem.ItemListAdapter;
import app.foreground.ServiceStarter;
import base.activity.BaseFinishActivity;
import mvp.BaseView;

import ora.lib.toolbar.service.ToolbarService;

import phone.clean.master.battery.antivirus.ora.R;

public class ToolbarSettingActivity extends BaseFinishActivity<BaseView> {
    public static final int defaultId = 0;
    /**
     * The id of the only toggle; onItemToggled ignores events carrying any other id.
     */
    private static final int toggleItemId = 1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_toolbar_setting);

        final TitleBar titleBar = this.findViewById(phone.clean.master.battery.antivirus.ora.R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_toolbar);
        configure.setBackButtonListener(new ActivityClickHandler(this, 22));
        configure.apply();

        this.loadToggleList();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // onStart also follows the first onCreate, so the list is built twice on launch, but
        // coming back to the screen re-reads the enabled state changed elsewhere.
        this.loadToggleList();
    }

    /**
     * Each call creates a new toggle and adapter and replaces the list's previous adapter instead
     * of updating it.
     */
    public final void loadToggleList() {
        final List<TextToggleItemView> items = new ArrayList<>();
        final TextToggleItemView toggle = new TextToggleItemView(this, toggleItemId, this.getString(R.string.enable), ToolbarServiceChecker.isEnabled(this));
        toggle.setToggleButtonClickListener(this.toggleListener);
        items.add(toggle);
        final ItemListAdapter adapter = new ItemListAdapter(items);
        final ThinkList thinkList = this.findViewById(R.id.tl_enable);
        thinkList.setAdapter(adapter);
    }

    public final TextToggleItemView.ItemToggleListener toggleListener = new TextToggleItemView.ItemToggleListener() {
        @Override
        public final boolean shouldToggle(int itemId, boolean toggleState) {
            // A true state is not flipped here: the confirmation dialog is shown and false is
            // returned, while a false state may flip right away.
            if (toggleState) {
                new ConfirmDisableDialog().showDialog(ToolbarSettingActivity.this, "ConfirmDisableNotificationToolbarDialogFragment");
                return false;
            }

            return true;
        }

        @Override
        public final void onItemToggled(int itemId, boolean toggleState) {
            if (itemId == toggleItemId) {
                if (toggleState) {
                    // Enabling starts the toolbar first and then marks ToolbarService as resident;
                    // disabling only clears the resident service here.
                    ToolbarManager.getInstance(ToolbarSettingActivity.this).enableAndStart();
                    ServiceStarter.getInstance(ToolbarSettingActivity.this).residentService = ToolbarService.class;
                } else {
                    ServiceStarter.getInstance(ToolbarSettingActivity.this).residentService = null;
                }
            }
        }
    };

    /**
     * Confirmation dialog with a custom body whose message includes the app name and whose title
     * is hidden; the "still use" button has no listener, and only the "turn off" button gets a
     * callback.
     */
    public static class ConfirmDisableDialog extends ThDialog.ThDialogFragment<ToolbarSettingActivity> {
        public static final int dialogId = 0;

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            final View view = View.inflate(this.getActivity(), R.layout.dialog_suggest_grant_permission_toolbar, null);
            ((TextView) view.findViewById(R.id.tv_desc)).setText(this.getString(R.string.dialog_msg_confirm_turn_off_notification, this.getString(phone.clean.master.battery.antivirus.ora.R.string.app_name)));

            final ThDialog.ThDialogBuilder builder = new ThDialog.ThDialogBuilder(this.getContext());
            builder.titleVisibility = 8;
            builder.customView = view;
            builder.setNegativeButton(R.string.still_use, null, true);
            int negativeColor = ContextCompat.getColor(this.getContext(), phone.clean.master.battery.antivirus.ora.R.color.colorPrimary);
            builder.negativeButtonColorSet = true;
            builder.negativeButtonColor = negativeColor;
            builder.setPositiveButton(R.string.turn_off, new f_2(this, 11));
            int positiveColor = ContextCompat.getColor(this.getContext(), R.color.th_text_light_light_light_gray);
            builder.positiveButtonColorSet = true;
            builder.positiveButtonColor = positiveColor;
            return builder.create();
        }

        @Override
        public final void onStart() {
            super.onStart();
            Activity activity = this.getActivity();
            if (activity == null) {
                return;
            }
            Window window = this.getDialog().getWindow();
            WindowManager wm = activity.getWindowManager();
            if (window != null) {
                int width = wm.getDefaultDisplay().getWidth();
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = width - 96;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
            }
        }
    }
}
