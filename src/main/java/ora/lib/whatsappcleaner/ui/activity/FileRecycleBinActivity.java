/*
 * Shows recycled files in a three-column grid and lets the user select, preview, delete or restore
 * them, with the work handed to the attached presenter. onCreate builds the views and asks the
 * presenter to load, and the presenter answers through showRecycledFiles. The presenter also
 * drives the delete and restore progress dialogs, which are found again by fragment tag for
 * progress updates and closing. The adapter field stays null until the first list arrives, and
 * updateButtons reads its selection so Delete and Restore are enabled only while at least one file
 * is selected.
 */
package ora.lib.whatsappcleaner.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.applovin.impl.l8_2;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import app.mireria.callback.ActivityClickHandler;

import adapters.RecycledFileAdapter;

import anim.ListItemAnimator;

import app.ui.click.ClickDispatcher;

import contract.IFileRecycleBinPresenter;
import contract.IFileRecycleBinView;

import ora.lib.whatsappcleaner.model.RecycledFile;

import app.ui.listener.ActionClickListener;

import java.util.List;

import common.ActivityBase;

import app.cleaner.listener.RecycleBinSpanSizeLookup;

import ora.lib.whatsappcleaner.ui.presenter.FileRecycleBinPresenter;

import phone.clean.master.battery.antivirus.ora.R;

@mvp.RequiresPresenter(FileRecycleBinPresenter.class)
public class FileRecycleBinActivity extends base.activity.BaseFinishActivity<IFileRecycleBinPresenter> implements IFileRecycleBinView, ActivityBase {
    public ThinkRecyclerView recyclerView;
    public View emptyView;
    public Button deleteButton;
    public Button restoreButton;
    /**
     * Replaced on every showRecycledFiles call; null before the first load, which updateButtons
     * treats as nothing selected.
     */
    public RecycledFileAdapter adapter;

    public final RecycledFileAdapter.Listener itemListener = new RecycledFileAdapter.Listener() {
        @Override
        public void onItemClick(int position, RecycledFile recycledFile) {
            // Each item click re-reads the adapter's selection so the buttons follow it; long
            // clicks do nothing.
            FileRecycleBinActivity.this.updateButtons();
        }

        @Override
        public void onItemLongClick(int position, RecycledFile recycledFile) {
        }

        @Override
        public void onPreviewClick(RecycledFile recycledFile) {
            Intent intent = new Intent(FileRecycleBinActivity.this, RecycledFilePreviewActivity.class);
            // RecycledFilePreviewActivity reads this same key to find the file, so the two strings
            // must stay in step.
            intent.putExtra("recycled_photo_uuid", recycledFile.uuid);
            startActivity(intent);
        }
    };

    @Override
    public final void updateDeleteProgress(int progress) {
        // Looks the dialog up by the tag used in showDeleteProgressDialog; if it was never shown
        // or is already dismissed, the lookup returns null and the update is dropped.
        ProgressDialogFragment fragment = (ProgressDialogFragment) getSupportFragmentManager()
                .findFragmentByTag("delete_photos_progress_dialog");
        if (fragment != null) {
            fragment.g0(progress);
        }
    }

    @Override
    public final void updateRestoreProgress(int progress) {
        // Same lookup as for delete, but against the restore dialog's tag.
        ProgressDialogFragment fragment = (ProgressDialogFragment) getSupportFragmentManager()
                .findFragmentByTag("restore_photos_progress_dialog");
        if (fragment != null) {
            fragment.g0(progress);
        }
    }

    @Override
    public final Context getContext() {
        return this;
    }

    /**
     * Both buttons share one rule: they are enabled only when the adapter exists and its selected
     * list is non-empty. With no list loaded, or a loaded list with nothing selected, both stay
     * disabled.
     */
    public final void updateButtons() {
        if (adapter == null) {
            deleteButton.setEnabled(false);
            restoreButton.setEnabled(false);
        } else {
            boolean enabled = !app.utils.ListUtils.isEmpty(adapter.selectedFiles);
            deleteButton.setEnabled(enabled);
            restoreButton.setEnabled(enabled);
        }
    }

    @Override
    public final void showRecycledFiles(List<RecycledFile> list) {
        // A new adapter is built for each list, so any earlier adapter and its selection are
        // dropped and the item listener must be attached again.
        adapter = new RecycledFileAdapter(list);
        adapter.listener = itemListener;

        recyclerView.setAdapter(adapter);
        adapter.e();

        // An empty list shows the empty-state view instead of the grid.
        emptyView.setVisibility(app.utils.ListUtils.isEmpty(list) ? View.VISIBLE : View.GONE);

        updateButtons();

        // Closing both progress dialogs by tag here means a freshly shown list ends whichever
        // delete or restore progress display was open.
        dismissDialogFragment("delete_photos_progress_dialog");
        dismissDialogFragment("restore_photos_progress_dialog");
    }

    @Override
    public final void showRestoreProgressDialog(int total, String message) {
        Context applicationContext = getApplicationContext();
        ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        // The dialog's settings travel as a Parcelable in the fragment arguments under
        // "parameter"; only a positive total changes the g flag, so a zero total leaves it as the
        // Parameter constructor set it.
        parameter.b = applicationContext.getString(R.string.restoring);
        parameter.d = total;
        if (total > 0) {
            parameter.g = false;
        }
        parameter.a = message;

        ProgressDialogFragment fragment = new ProgressDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("parameter", parameter);
        fragment.setArguments(arguments);

        fragment.v = null;
        fragment.show(getSupportFragmentManager(), "restore_photos_progress_dialog");
    }

    @Override
    public final void hideRestoreProgressDialog() {
        dismissDialogFragment("restore_photos_progress_dialog");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_similar_photo_recycle_bin);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.a_2 configure = titleBar.getConfigure();
        configure.d(R.string.title_recycle_bin);
        configure.f(new ActivityClickHandler(this, 25));
        configure.a();

        recyclerView = findViewById(R.id.trv_recycled_photos);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new ListItemAnimator());

        // Three columns; how many columns each item takes is decided by RecycleBinSpanSizeLookup.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new RecycleBinSpanSizeLookup(this, layoutManager));

        recyclerView.setLayoutManager(layoutManager);

        ((TextView) findViewById(R.id.tv_empty_msg)).setText(R.string.no_recoverable_files);
        ((TextView) findViewById(R.id.tv_tip)).setText(R.string.tip_file_recycle_bin);

        emptyView = findViewById(R.id.rl_empty_view);
        deleteButton = findViewById(R.id.btn_delete);
        restoreButton = findViewById(R.id.btn_restore);

        deleteButton.setOnClickListener(new ActionClickListener(this, 19));
        restoreButton.setOnClickListener(new ClickDispatcher(this, 27));

        // The buttons start disabled because the adapter is still null; loading is then requested
        // from the presenter, whose result arrives in showRecycledFiles.
        updateButtons();

        ((IFileRecycleBinPresenter) presenterProvider.getPresenter()).loadRecycledFiles();
    }

    @Override
    public final void showDeleteProgressDialog(int total, String message) {
        Context applicationContext = getApplicationContext();
        ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        parameter.b = applicationContext.getString(R.string.deleting);
        parameter.d = total;
        if (total > 0) {
            parameter.g = false;
        }
        parameter.a = message;

        ProgressDialogFragment fragment = new ProgressDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("parameter", parameter);
        fragment.setArguments(arguments);

        fragment.v = null;
        // This tag is the one updateDeleteProgress, hideDeleteProgressDialog and showRecycledFiles
        // look up.
        fragment.show(getSupportFragmentManager(), "delete_photos_progress_dialog");
    }

    @Override
    public final void hideDeleteProgressDialog() {
        dismissDialogFragment("delete_photos_progress_dialog");
    }

    /**
     * Confirmation dialog for permanent deletion, hosted by FileRecycleBinActivity; Cancel has no
     * listener and just closes, and Delete is wired to an l8_2 handler.
     */
    public static class ConfirmDeletePhotosPermanentlyDialogFragment extends com.welvelix.common.ui.dialog.c.c_2<FileRecycleBinActivity> {
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            com.welvelix.common.ui.dialog.c.a_2 builder = new com.welvelix.common.ui.dialog.c.a_2(getContext());

            builder.g(R.string.dialog_title_confirm_to_delete);

            String string = getString(R.string.dialog_msg_delete_permanently);
            // The message string is parsed as HTML, so markup in the resource is rendered rather
            // than shown literally.
            builder.i = Html.fromHtml(string);

            builder.d(R.string.cancel, null);
            builder.e(R.string.delete, new l8_2(this, 11), true);

            return builder.a();
        }
    }
}
