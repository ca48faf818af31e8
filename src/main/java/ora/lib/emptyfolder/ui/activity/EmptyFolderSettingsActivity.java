/*
 * Settings screen of the empty-folder cleaner with a single toggle that mirrors the
 * need_to_scan_android_folder_v2 preference in the empty_folder store.
 * GrantPermissionDialogFragment and onActivityResult both turn the toggle off and write false to
 * the preference, so the stored flag and the visible toggle stay in step. For request code 43,
 * only an OK result whose URI is exactly the Android/data tree on primary storage leaves the
 * toggle on and persists read and write access to that tree.
 */
package ora.lib.emptyfolder.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import base.activity.BaseFinishActivity;

import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.view.TitleBar;

import app.interstitial.ClickDispatcher;

import listitem.ItemListAdapter;

import java.util.ArrayList;

import app.listeners.ActionClickListener;
import listeners.ButtonClickListener;
import listeners.TitleClickListener;

import mvp.BaseView;

import phone.clean.master.battery.antivirus.ora.R;

public class EmptyFolderSettingsActivity extends BaseFinishActivity<BaseView> {

    public static final int DEFAULT_VALUE;
    public final io.bidmachine.media3.exoplayer.trackselection.TaggedCallback toggleClickListener = new io.bidmachine.media3.exoplayer.trackselection.TaggedCallback(this, 7);
    /**
     * Kept so onActivityResult and the dialog can switch the toggle back off.
     */
    public com.welvelix.common.ui.thinklist.a_2 toggleItem;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Dialog asking for permission to remove more folders; the close, not-now and grant buttons
     * get handlers built from this fragment, and cancelling it turns the setting off.
     */
    public static class GrantPermissionDialogFragment extends com.welvelix.common.ui.dialog.c.c_2<EmptyFolderSettingsActivity> {
        public static final int DEFAULT_VALUE;

        static {
            DEFAULT_VALUE = 0;
        }

        /**
         * Does nothing once detached from its activity; otherwise it turns the toggle off and
         * stores false before passing the activity to D.
         */
        public final void resetToggleAndDismiss() {
            EmptyFolderSettingsActivity emptyFolderCleanSettingsActivity = (EmptyFolderSettingsActivity) getActivity();
            if (emptyFolderCleanSettingsActivity != null) {
                emptyFolderCleanSettingsActivity.toggleItem.setToggleButtonStatus(false);
                SharedPreferences sharedPreferences = emptyFolderCleanSettingsActivity.getSharedPreferences("empty_folder", 0);
                SharedPreferences.Editor editor = null;
                if (sharedPreferences != null) {
                    editor = sharedPreferences.edit();
                }
                if (editor != null) {
                    editor.putBoolean("need_to_scan_android_folder_v2", false);
                    editor.apply();
                }
                D(emptyFolderCleanSettingsActivity);
            }
        }

        /**
         * A cancel, such as back or a tap outside, undoes the toggle the same way
         * resetToggleAndDismiss does.
         */
        @Override
        public final void onCancel(DialogInterface dialogInterface) {
            super.onCancel(dialogInterface);
            resetToggleAndDismiss();
        }

        @Override
        public final Dialog onCreateDialog(Bundle bundle) {
            // The shared tip layout is filled with the permission image, the description and both
            // button labels before the builder wraps it.
            View inflate = View.inflate(getContext(), R.layout.dialog_common_tip, null);
            inflate.findViewById(R.id.iv_close).setOnClickListener(new ClickDispatcher(this, 2));
            ((ImageView) inflate.findViewById(R.id.iv_tip)).setImageResource(R.drawable.img_vector_junk_permission);
            ((TextView) inflate.findViewById(R.id.tv_desc)).setText(R.string.text_grant_permission_to_remove_more);
            Button button = (Button) inflate.findViewById(R.id.btn_negative);
            button.setText(R.string.not_now);
            button.setOnClickListener(new ButtonClickListener(this, 24));
            Button button2 = (Button) inflate.findViewById(R.id.btn_positive);
            button2.setText(R.string.grant);
            button2.setOnClickListener(new ActionClickListener(this, 28));
            com.welvelix.common.ui.dialog.c.a_2 builder = new com.welvelix.common.ui.dialog.c.a_2(getContext());
            builder.y = 8;
            builder.x = inflate;
            return builder.a();
        }
    }

    /**
     * Only request code 43 is handled. A non-OK result or missing intent, a null URI, and any URI
     * other than the Android/data tree all end the same way: toggle off and preference false.
     * Picking any other folder, for example, returns a different tree URI and reverts the setting.
     */
    @Override
    public final void onActivityResult(int i10, int i11, Intent intent) {
        super.onActivityResult(i10, i11, intent);
        if (i10 != 43) {
            return;
        }
        // -1 is RESULT_OK.
        if (i11 != -1 || intent == null) {
            this.toggleItem.setToggleButtonStatus(false);
            SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("empty_folder", 0);
            SharedPreferences.Editor editor = null;
            if (sharedPreferences != null) {
                editor = sharedPreferences.edit();
            }
            if (editor != null) {
                editor.putBoolean("need_to_scan_android_folder_v2", false);
                editor.apply();
                return;
            }
            return;
        }
        Uri data = intent.getData();
        if (data == null) {
            this.toggleItem.setToggleButtonStatus(false);
            SharedPreferences sharedPreferences2 = getApplicationContext().getSharedPreferences("empty_folder", 0);
            SharedPreferences.Editor editor2 = null;
            if (sharedPreferences2 != null) {
                editor2 = sharedPreferences2.edit();
            }
            if (editor2 != null) {
                editor2.putBoolean("need_to_scan_android_folder_v2", false);
                editor2.apply();
                return;
            }
            return;
        }
        // This is an exact string match, so only the Android/data tree on primary storage passes.
        // Flags 3 ask for persisted read and write access, and the toggle and preference are left
        // as they are.
        if ("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata".equals(data.toString())) {
            getContentResolver().takePersistableUriPermission(data, 3);
            return;
        }
        this.toggleItem.setToggleButtonStatus(false);
        SharedPreferences sharedPreferences3 = getApplicationContext().getSharedPreferences("empty_folder", 0);
        SharedPreferences.Editor editor3 = null;
        if (sharedPreferences3 != null) {
            editor3 = sharedPreferences3.edit();
        }
        if (editor3 != null) {
            editor3.putBoolean("need_to_scan_android_folder_v2", false);
            editor3.apply();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_empty_folder_cleaner_settings);
        TitleBar.a_2 titleBar = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        titleBar.d(R.string.title_empty_folder_cleaner_settings);
        titleBar.f(new TitleClickListener(this, 22));
        titleBar.a();
        ArrayList arrayList = new ArrayList();
        SharedPreferences sharedPreferences;
        // The initial toggle state is the stored flag, false when it is missing or when no
        // preferences are returned.
        com.welvelix.common.ui.thinklist.a_2 textToggleItemView = new com.welvelix.common.ui.thinklist.a_2(this, 11,
                getString(R.string.scan_android_created_folders),
                (sharedPreferences = getSharedPreferences("empty_folder", 0)) != null
                        && sharedPreferences.getBoolean("need_to_scan_android_folder_v2", false));
        textToggleItemView.setToggleButtonClickListener(this.toggleClickListener);
        this.toggleItem = textToggleItemView;
        arrayList.add(textToggleItemView);
        // The list adapter holds only this one toggle item.
        ItemListAdapter itemListAdapter = new ItemListAdapter(arrayList);
        ((ThinkList) findViewById(R.id.tl_main)).setAdapter(itemListAdapter);
    }
}
