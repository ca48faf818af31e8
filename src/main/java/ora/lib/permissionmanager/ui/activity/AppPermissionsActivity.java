/*
 * Shows the permissions of one app, named by the app name and package name that start puts into
 * the intent. onCreate reads those extras and fills the header: the app name and an icon that
 * Glide loads from the package. It also sets up a permission list with a sticky group header, a
 * settings button, and a title bar whose filter item starts hidden. onStart runs each time the
 * screen becomes visible: it shows a dialog if the package is gone, and otherwise asks the
 * presenter to load that package's permissions. The view callback updatePermissionList then sets
 * the summary text, refills the adapter for the current filter mode and reveals the filter item.
 * finish shows an interstitial first.
 */
package ora.lib.permissionmanager.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listener.ActionClickListener;
import app.permission.ui.PermissionDetailAdapter;
import app.utils.InterstitialUtil;
import base.activity.BaseFinishActivity;
import app.mireria.callback.ClickHandler;
import com.applovin.impl.k8_2;
import com.applovin.impl.l8_2;
import com.welvelix.common.ui.dialog.ThDialog;
import com.welvelix.common.ui.view.TitleBar;
import permissioncontract.AppPermissionsListPresenter;
import permissioncontract.AppPermissionsListView;
import io.bidmachine.ads.networks.mraid.g_2;
import sortkey.PackageSortKey;
import com.bumptech.glide.Glide;
import mvp.RequiresPresenter;
import app.ui.widget.StickyHeader;
import app.foreground.SystemUtils;

import java.util.ArrayList;
import java.util.List;

import common.ActivityBase;

import ora.lib.permissionmanager.ui.persenter.AppPermissionsPresenter;

import phone.clean.master.battery.antivirus.ora.R;

/**
 * 应用的权限列表
 */
@RequiresPresenter(AppPermissionsPresenter.class)
public class AppPermissionsActivity extends BaseFinishActivity<AppPermissionsListPresenter> implements AppPermissionsListView, ActivityBase {

    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }

    public PermissionDetailAdapter permissionsAdapter;
    public String packageName;
    public String appName;
    /**
     * 0 makes updatePermissionList show every group as loaded, and 1 makes it call refreshGroups
     * on the adapter; any other value skips both steps.
     */
    public int filterMode = 0;
    public TitleBar titleBar;
    public TitleBar.TitleItem filterItem;
    public RecyclerView permissionsRecyclerView;

    /**
     * The two extra keys must match the ones onCreate reads, or appName and packageName stay null.
     */
    public static void start(Context context, String appName, String packageName) {
        Intent intent = new Intent(context, AppPermissionsActivity.class);
        intent.putExtra("app_name", appName);
        intent.putExtra("package_name", packageName);
        context.startActivity(intent);
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void updatePermissionList(final int count, final List list) {
        TextView textView = (TextView) this.findViewById(R.id.tv_comment);
        if (count == 0) {
            textView.setText(this.getResources().getString(R.string.text_permission_detail_comment_no));
        } else {
            textView.setText(getResources().getQuantityString(R.plurals.text_permission_detail_comment, count, Integer.valueOf(count)));
        }

        PermissionDetailAdapter permissionDetailAdapter = this.permissionsAdapter;
        permissionDetailAdapter.setData(list, true);
        permissionDetailAdapter.groups = list;
        permissionDetailAdapter.cachedGroups.clear();
        permissionDetailAdapter.notifyDataSetChanged();
        // The filter step runs after groups is replaced, so mode 0 re-shows the full new list and
        // mode 1 rebuilds from it.
        if (this.filterMode == 0) {
            PermissionDetailAdapter adapter = this.permissionsAdapter;
            adapter.setData(adapter.groups, true);
            adapter.notifyDataSetChanged();
        } else if (this.filterMode == 1) {
            this.permissionsAdapter.refreshGroups();
        }
        // The filter item stays hidden until a list has arrived, and the title bar must refresh to
        // draw the change.
        filterItem.visible = true;
        titleBar.refresh();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_app_permissions);
        this.appName = this.getIntent().getStringExtra("app_name");
        this.packageName = this.getIntent().getStringExtra("package_name");
        // The adapter is built before the RecyclerView and the sticky header need it.
        this.permissionsAdapter = new PermissionDetailAdapter(this);
        TextView textView = this.findViewById(phone.clean.master.battery.antivirus.ora.R.id.tv_app_name);
        textView.setText(this.appName);
        ImageView imageView = this.findViewById(R.id.iv_logo);
        // The icon is loaded by package name through PackageSortKey, so a package that is no longer
        // installed may give no image.
        Glide.with(this).load(new PackageSortKey(this.packageName)).into(imageView);
        this.permissionsRecyclerView = this.findViewById(R.id.rv_permissions);
        this.permissionsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.permissionsRecyclerView.setAdapter(this.permissionsAdapter);
        // The sticky header ties its container to this RecyclerView and adapter, so it must follow
        // setAdapter.
        new StickyHeader<>((ViewGroup) this.findViewById(R.id.v_sticky_header_container), this.permissionsRecyclerView, this.permissionsAdapter).setup();
        this.findViewById(R.id.btn_setting).setOnClickListener(new ClickHandler(this, 10));
        this.titleBar = this.findViewById(phone.clean.master.battery.antivirus.ora.R.id.title_bar);
        final ArrayList<TitleBar.TitleItem> list = new ArrayList<>();
        this.filterItem = new TitleBar.TitleItem(new TitleBar.TitleIcon(R.drawable.ic_vector_filter), new TitleBar.TitleText(R.string.selection), new g_2(this, 26));
        // Hidden here; updatePermissionList shows it once data exists.
        this.filterItem.visible = false;
        list.add(this.filterItem);
        TitleBar.TitleConfigure titleConfigure = this.titleBar.getConfigure();
        titleConfigure.setTitle(this.getString(R.string.title_permission_manager));
        // Menu items are placed on the title bar directly before apply, so apply draws them.
        titleConfigure.titleBar.menuItems = list;
        titleConfigure.setTitleStyle(1);
        titleConfigure.setBackListener(new ActionClickListener(this, 5));
        titleConfigure.apply();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Because this runs on every start, coming back after the app was removed shows the dialog
        // instead of reloading.
        if (!SystemUtils.isAppInstalled(this, this.packageName)) {
            AppUninstalledDialog dialog = new AppUninstalledDialog();
            // Not cancelable, so the user must press its button to leave this state.
            dialog.setCancelable(false);
            dialog.show(this, "AppUninstalledDialogFragment");
        } else {
            ((AppPermissionsListPresenter) presenterDelegate.getPresenter()).loadAppPermissions(this.packageName);
        }
    }

    @Override
    public final void finish() {
        InterstitialUtil.showInterstitial(this, "I_PermissionManagerByApp", new InterstitialUtil.InterstitialCallback() {
            @Override
            public final void onShown() {
                finishActivity();
            }

            @Override
            public final void onFailed(Activity activity) {
                finishActivity();
            }
        });
    }


    public static class PermissionStatusDialog extends ThDialog.ThDialogFragment<AppPermissionsActivity> {
        public static final int DEFAULT_VALUE;

        static {
            DEFAULT_VALUE = 0;
        }

        @Override
        public final Dialog onCreateDialog(Bundle bundle) {
            // Items are ordered "all" first and "granted" second, so index 0 is all and index 1 is
            // granted.
            String[] items = {getString(R.string.all), getString(R.string.desc_granted_permissions)};
            ThDialog.ThDialogBuilder builder = new ThDialog.ThDialogBuilder(getContext());
            builder.setTitle(R.string.title_permission_status);
            builder.setItems(items, new l8_2(this, 9));
            return builder.create();
        }
    }

    /**
     * Has a message and a single positive button; onStart shows it when the package is not
     * installed.
     */
    public static class AppUninstalledDialog extends ThDialog.ThDialogFragment<AppPermissionsActivity> {
        public static final int DEFAULT_VALUE;

        static {
            DEFAULT_VALUE = 0;
        }

        @Override
        public final Dialog onCreateDialog(Bundle bundle) {
            ThDialog.ThDialogBuilder builder = new ThDialog.ThDialogBuilder(getContext());
            builder.setMessage(R.string.alerts_title_app_uninstalled);
            builder.setPositiveButton(phone.clean.master.battery.antivirus.ora.R.string.ok, new k8_2(this, 9), true);
            return builder.create();
        }
    }

}
