/*
 * Developer screen for the junk clean feature. onCreate builds a list with a "Show Junk Paths"
 * toggle stored as show_junk_paths_enabled in the junk_clean prefs, plus "Create Junks" (id 2) and
 * "Clean Empty Folders" (id 3) items that share one click listener. The presenter reports back
 * through onCreateJunksComplete, showCleaningEmptyFoldersProgress and onEmptyFoldersCleaned. The
 * last two open and close a progress dialog that is found by a shared tag.
 */
package ora.lib.mireria.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import base.activity.BaseFinishActivity;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.welvelix.common.ui.thinklist.TextToggleItemView;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.view.TitleBar;
import app.utils.AppUtils;
import junkcontract.MireRiaDeveloperContract;
import junkcontract.MireRiaDeveloperView;
import io.bidmachine.media3.exoplayer.source.i_2;
import app.util2.PathUtils;
import mvp.RequiresPresenter;
import listitem.ActionItem;
import listitem.DebugItem;

import java.util.ArrayList;

import ora.lib.mireria.ui.presenter.MireRiaDeveloperPresenter;

import phone.clean.master.battery.antivirus.ora.R;

@RequiresPresenter(MireRiaDeveloperPresenter.class)
public class MireRiaDeveloperActivity extends BaseFinishActivity<MireRiaDeveloperContract> implements MireRiaDeveloperView {

    public final TextToggleItemView.ItemToggleListener junkPathsToggleListener = new TextToggleItemView.ItemToggleListener() {
        @Override
        public final boolean shouldToggle(int index, boolean val) {
            return true;
        }

        @Override
        public final void onItemToggled(int index, boolean val) {
            // Only id 1, the junk paths toggle, is saved; toggles with other ids are ignored.
            if (index == 1) {
                String prefName = "junk_clean";
                SharedPreferences sharedPreferences = getSharedPreferences(prefName, MODE_PRIVATE);
                SharedPreferences.Editor editor = null;
                if (sharedPreferences != null) {
                    editor = sharedPreferences.edit();
                }

                if (editor != null) {
                    editor.putBoolean("show_junk_paths_enabled", val);
                    editor.apply();
                }
            }

        }
    };

    /**
     * A single instance is attached to both action items.
     */
    public final i_2 itemClickListener = new i_2(this, 12);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_simple_developer);
        TitleBar titleBar = this.findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle("Junk Clean");
        configure.setOnBackClickListener(view -> finish());

        configure.apply();
        ArrayList items = new ArrayList<>();

        // Dev mode gives the value only while the key has never been written; once the toggle is
        // used, the stored choice wins.
        boolean defVal = AppUtils.isDevMode();
        String prefName = "junk_clean";
        SharedPreferences sharedPreferences = getSharedPreferences(prefName, MODE_PRIVATE);
        if (sharedPreferences != null) {
            defVal = sharedPreferences.getBoolean("show_junk_paths_enabled", defVal);
        }

        // Id 1 must match the check in onItemToggled, or toggling would not be saved.
        TextToggleItemView junkPathsToggleItem = new TextToggleItemView(this, 1, "Show Junk Paths", defVal);
        junkPathsToggleItem.setToggleButtonClickListener(junkPathsToggleListener);
        items.add(junkPathsToggleItem);

        DebugItem item1 = new ActionItem(this, 2, "Create Junks");
        i_2 listener = itemClickListener;
        item1.setThinkItemClickListener(listener);

        items.add(item1);

        DebugItem item2 = new ActionItem(this, 3, "Clean Empty Folders");
        item2.setThinkItemClickListener(listener);

        items.add(item2);
        ThinkList thinkList = this.findViewById(R.id.tl_main);

        PathUtils.setItems(items, thinkList);
    }

    @Override
    public final void onCreateJunksComplete() {
        Toast.makeText(this, "Create junks complete.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void showCleaningEmptyFoldersProgress(String path) {
        getApplicationContext();
        ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        parameter.message = "Cleaning...";
        // The path is passed as the dialog parameter's id.
        parameter.id = path;
        final ProgressDialogFragment fragment = new ProgressDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("parameter", parameter);
        fragment.setArguments(bundle);
        // No listener is set, so the dialog reports nothing back to this activity.
        fragment.listener = null;
        // The tag must match the one in onEmptyFoldersCleaned, which dismisses the dialog by that
        // tag.
        fragment.show(this.getSupportFragmentManager(), "cleaning_empty_folders_progress_dialog");
    }

    @Override
    public final void onEmptyFoldersCleaned(int num) {
        String tag = "cleaning_empty_folders_progress_dialog";
        dismissDialogFragmentByTag(tag);
        // For example, num 4 gives "4 empty folders cleaned!".
        String msg = num + " empty folders cleaned!";
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public final Context getContext() {
        return this;
    }

}
