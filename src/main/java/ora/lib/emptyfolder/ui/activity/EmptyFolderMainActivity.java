/*
 * Entry screen of the empty-folder cleaner. onCreate records the visit in the empty_folder
 * preferences, sets up the title bar, path list and buttons, and then asks for storage permission.
 * On grant, the presenter's onCleanFinished is called and a Lottie animation plays until
 * showAppList receives the folders found. A null or empty list forwards to
 * CleanEmptyFolderActivity with the nothing-to-clean flag and closes this screen; otherwise the
 * count, message, path adapter and clean controls are shown. onStart asks for persisted access to
 * a tree URI saved in the same preferences.
 */
package ora.lib.emptyfolder.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import base.activity.BaseStoragePermissionActivity;

import app.cleanedpath.CleanedPathAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import common.ActivityBase;

import app.ui.util.DisplayHelper;

import app.junk.view.JunkActionView;
import app.junk.view.JunkAppListView;

import java.util.ArrayList;
import java.util.List;

import app.listeners.ActionClickListener;
import listeners.ButtonClickListener;
import app.listeners.MainClickListener;

import model.NamedFlag;

import mvp.RequiresPresenter;

import ora.lib.emptyfolder.ui.presenter.EmptyFolderMainPresenter;

import phone.clean.master.battery.antivirus.ora.R;

@RequiresPresenter(EmptyFolderMainPresenter.class)
public class EmptyFolderMainActivity extends BaseStoragePermissionActivity<JunkActionView> implements JunkAppListView, ActivityBase {
    public static final int DEFAULT_VALUE;
    public Button cleanButton;
    public TextView checkView;
    public TextView foundCountView;
    public TextView foundView;
    public LottieAnimationView lottieView;
    /**
     * Its paths field receives the found folders in showAppList.
     */
    public CleanedPathAdapter adapter;
    public View buttonsView;
    public View pathsView;
    public View resultView;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final String getAdPlacementName() {
        return null;
    }

    @Override
    public final String getInterstitialPlacementName() {
        return null;
    }

    @Override
    public final void onTaskResultAfterAd() {
    }

    /**
     * The request code is the title's string resource id.
     */
    @Override
    public final int getPermissionRequestCode() {
        return R.string.title_empty_folder_cleaner;
    }

    @Override
    public final void onPermissionDenied() {
    }

    /**
     * onCreate never assigns lottieView, so this lookup is what showAppList later relies on.
     */
    @Override
    public final void onPermissionGranted() {
        ((JunkActionView) presenterDelegate.getPresenter()).onCleanFinished();
        this.lottieView = (LottieAnimationView) findViewById(R.id.lottie_animation);
        this.lottieView.playAnimation();
    }

    /**
     * The animation is always stopped and rewound to frame zero, even when the activity is
     * finishing; the UI is updated only while it is not finishing. With 7 folders, the count view
     * shows 7 and the message is formatted with 7.
     */
    @Override
    public final void showAppList(List<NamedFlag> list) {
        this.lottieView.cancelAnimation();
        this.lottieView.setProgress(0.0f);
        if (!isFinishing()) {
            if (list == null || list.isEmpty()) {
                // The extra makes CleanEmptyFolderActivity show its all-cleaned state at once; the
                // zero transition and finish replace this screen without animation.
                Intent intent = new Intent(this, CleanEmptyFolderActivity.class);
                intent.putExtra("no_need_to_clean_empty_folder", true);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
                return;
            }
            this.buttonsView.setVisibility(0);
            this.foundCountView.setText(String.valueOf(list.size()));
            this.foundView.setText(getString(R.string.text_msg_empty_folders_found, Integer.valueOf(list.size())));
            this.adapter.paths = list;
            this.cleanButton.setVisibility(0);
            this.checkView.setVisibility(0);
        }
    }

    /**
     * Shows the result panel and writes the number into the same count view that showAppList uses
     * for found folders.
     */
    @Override
    public final void showMessage(int i10) {
        this.resultView.setVisibility(0);
        this.foundCountView.setText(String.valueOf(i10));
    }

    /**
     * While the path list panel is open, back only hides it; the screen closes on the next back.
     */
    @Override
    public final void onBackPressed() {
        if (this.pathsView.getVisibility() == 0) {
            this.pathsView.setVisibility(8);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Mode 0 is private; the null checks skip the visit flag when no preferences or editor are
        // returned.
        SharedPreferences sharedPreferences = getSharedPreferences("empty_folder", 0);
        SharedPreferences.Editor editor = null;
        if (sharedPreferences != null) {
            editor = sharedPreferences.edit();
        }
        if (editor != null) {
            editor.putBoolean("has_entered_empty_folder_cleaner", true);
            editor.apply();
        }
        setContentView(R.layout.activity_empty_folder_main);
        // One title-bar action with a settings icon and label.
        ArrayList<TitleBar.i_2> arrayList = new ArrayList<>();
        arrayList.add(new TitleBar.i_2(new TitleBar.b_2(R.drawable.ic_vector_notification_clean_setting), new TitleBar.e_2(R.string.settings), new io.bidmachine.ads.networks.mraid.g_2(this, 17)));
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        TitleBar.a_2 configure = titleBar.getConfigure();
        titleBar.f = arrayList;
        configure.f(new MainClickListener(this, 22));
        configure.d(R.string.title_empty_folder_cleaner);
        configure.a();
        this.resultView = findViewById(R.id.v_result);
        this.buttonsView = findViewById(R.id.v_buttons);
        this.foundCountView = (TextView) findViewById(R.id.tv_empty_folders_count);
        this.pathsView = findViewById(R.id.v_empty_folder_paths);
        this.foundView = (TextView) findViewById(R.id.tv_empty_folders_found);
        ThinkRecyclerView thinkRecyclerView = (ThinkRecyclerView) findViewById(R.id.rv_paths);
        this.cleanButton = (Button) findViewById(R.id.btn_clean);
        this.cleanButton.setOnClickListener(new ButtonClickListener(this, 23));
        TextView textView = (TextView) findViewById(R.id.tv_check);
        this.checkView = textView;
        textView.setOnClickListener(new ActionClickListener(this, 27));
        this.adapter = new CleanedPathAdapter();
        thinkRecyclerView.setHasFixedSize(true);
        // Vertical, non-reversed list.
        thinkRecyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        thinkRecyclerView.setAdapter(this.adapter);
        DisplayHelper.attachFastScroller(thinkRecyclerView, true, null);
        // Asked only after every view is bound, since onPermissionGranted and showAppList write to
        // them.
        requestStoragePermission();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs on each start, not just the first, so the saved tree URI is asked for again every time
     * the screen returns.
     */
    @Override
    public final void onStart() {
        Uri uri;
        super.onStart();
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("empty_folder", 0);
        if (sharedPreferences == null) {
            uri = null;
        } else {
            String string = sharedPreferences.getString("sdcard_top_tree_url", (String) null);
            if (string != null) {
                uri = Uri.parse(string);
            } else {
                uri = null;
            }
        }
        if (uri != null) {
            // Flags 3 combine the read and write grant bits, so access to the saved tree is kept
            // across restarts.
            getContentResolver().takePersistableUriPermission(uri, 3);
        }
    }
}
