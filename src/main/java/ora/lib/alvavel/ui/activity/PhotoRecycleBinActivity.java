/*
 * Recycle-bin screen whose logic lives in PhotoRecycleBinPresenter, attached through the
 * annotation; the activity implements the view callbacks for listing photos and for delete and
 * restore progress. Photos appear in a three-column grid. Delete and Restore are enabled only
 * while the adapter holds a non-empty selection. Delete asks for confirmation before calling the
 * presenter; Restore calls it directly. Progress dialogs are shown and found by fixed fragment
 * tags, so an update whose dialog is not shown has no effect.
 */
package ora.lib.alvavel.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;

import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import adapter.RecycledPhotoAdapter;

import anim.PhotoItemAnimator;

import activitybase.GuideActivity;

import callback.GridSpanSizeLookup;

import contract.RecycleBinPresenter;
import contract.RecycleBinView;

import entity.RecycledPhotoItem;

import java.util.List;

import mvp.RequiresPresenter;

import ora.lib.alvavel.ui.presenter.PhotoRecycleBinPresenter;

import phone.clean.master.battery.antivirus.ora.R;

@RequiresPresenter(PhotoRecycleBinPresenter.class)
public class PhotoRecycleBinActivity extends GuideActivity<RecycleBinPresenter> implements RecycleBinView {

    public ThinkRecyclerView recyclerView;
    public View emptyView;
    public Button deleteButton;
    public Button restoreButton;

    public RecycledPhotoAdapter adapter;
    /**
     * Any change to select mode or to one item's selection re-evaluates the two buttons.
     */
    public final RecycledPhotoAdapter.Listener adapterListener = new RecycledPhotoAdapter.Listener() {
        @Override
        public void onSelectModeChanged(boolean enter) {
            updateButtons();
        }

        @Override
        public void onItemSelectStateChanged(RecycledPhotoItem item) {
            updateButtons();
        }
    };

    /**
     * Both buttons follow one rule: disabled before any adapter exists, and disabled while the
     * selection is null or empty.
     */
    public final void updateButtons() {
        if (adapter == null) {
            deleteButton.setEnabled(false);
            restoreButton.setEnabled(false);
        } else {
            boolean selectedDataEmpty = (adapter.selectedPhotos == null || adapter.selectedPhotos.isEmpty());
            deleteButton.setEnabled(!selectedDataEmpty);
            restoreButton.setEnabled(!selectedDataEmpty);
        }
    }

    @Override
    public final void updateDeleteProgress(int progress) {
        // The dialog is found by the tag used in showDeleteProgress; if it was never shown or is
        // already dismissed, the progress value is dropped.
        ProgressDialogFragment dialog = (ProgressDialogFragment) getSupportFragmentManager()
                .findFragmentByTag("delete_photos_progress_dialog");
        if (dialog != null) {
            dialog.c0(progress);
        }
    }

    @Override
    public final Context getContext() {
        // Returns the activity itself, so the presenter gets an activity context.
        return this;
    }

    @Override
    public final void updateRestoreProgress(int progress) {
        ProgressDialogFragment dialog = (ProgressDialogFragment) getSupportFragmentManager()
                .findFragmentByTag("restore_photos_progress_dialog");
        if (dialog != null) {
            dialog.c0(progress);
        }
    }

    @Override
    public final void showPhotos(List<RecycledPhotoItem> photos) {
        // Each call builds a new adapter instead of updating the old one.
        adapter = new RecycledPhotoAdapter(photos);
        adapter.listener = adapterListener;

        recyclerView.setAdapter(adapter);
        adapter.e();

        // The empty view shows for a null list as well as an empty one.
        emptyView.setVisibility((photos == null || photos.isEmpty()) ? View.VISIBLE : View.GONE);
        // The new adapter replaces the old one, so the buttons are evaluated again against it.
        updateButtons();

        // Close any previous progress dialog
        dismissDialogFragment("delete_photos_progress_dialog");
        dismissDialogFragment("restore_photos_progress_dialog");
    }

    @Override
    public final void showRestoreProgress(int current, String detail) {
        Context context = getApplicationContext();
        ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        parameter.c = context.getString(R.string.restoring);
        parameter.f = current;
        // Field i is cleared only for a positive current value; at 0 it keeps its default.
        if (parameter.f > 0) {
            parameter.i = false;
        }
        parameter.b = detail;
        ProgressDialogFragment dialog = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("parameter", parameter);
        dialog.setArguments(args);
        dialog.w = null;
        // The tag must match the one used by updateRestoreProgress and hideRestoreProgress, or
        // those calls will not find this dialog.
        dialog.show(getSupportFragmentManager(), "restore_photos_progress_dialog");
    }

    @Override
    public final void hideRestoreProgress() {
        dismissDialogFragment("restore_photos_progress_dialog");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_photo_recycle_bin);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.a_2 configure = titleBar.getConfigure();
        configure.e(R.string.title_recycle_bin);
        // The back action in the title bar closes the screen.
        configure.g(v -> finish());
        configure.a();

        recyclerView = findViewById(R.id.trv_recycled_photos);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new PhotoItemAnimator());
        // Three columns, with span sizes chosen per item by GridSpanSizeLookup.
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new GridSpanSizeLookup(this, layoutManager));
        recyclerView.setLayoutManager(layoutManager);

        emptyView = findViewById(R.id.rl_empty_view);

        deleteButton = findViewById(R.id.btn_delete);
        restoreButton = findViewById(R.id.btn_restore);

        deleteButton.setOnClickListener(v -> {
            // Delete opens a confirmation dialog; nothing is deleted until its delete button is
            // pressed.
            new PermanentDeleteDialog().show(getSupportFragmentManager(), "PermanentDeleteDialog");
        });

        restoreButton.setOnClickListener(v -> {
            ((RecycleBinPresenter) presenterDelegate.getPresenter()).restoreSelectedPhotos();
        });

        // No adapter exists yet, so both buttons start disabled.
        updateButtons();

        // Tells the shared RecycleBinController instance that the screen has been opened.
        RecycleBinController.getInstance().onOpened();
    }

    @Override
    public final void showDeleteProgress(int current, String detail) {
        Context context = getApplicationContext();
        ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        parameter.c = context.getString(R.string.deleting);
        parameter.f = current;
        if (parameter.f > 0) {
            parameter.i = false;
        }
        parameter.b = detail;
        ProgressDialogFragment dialog = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("parameter", parameter);
        dialog.setArguments(args);
        dialog.w = null;
        // The tag must match the one used by updateDeleteProgress and hideDeleteProgress.
        dialog.show(getSupportFragmentManager(), "delete_photos_progress_dialog");
    }

    @Override
    public final void hideDeleteProgress() {
        dismissDialogFragment("delete_photos_progress_dialog");
    }

    /**
     * Confirmation dialog for permanent deletion; its delete button asks the host activity's
     * presenter to delete the selected photos. The activity is looked up when the button is
     * pressed.
     */
    public static class PermanentDeleteDialog extends com.welvelix.common.ui.dialog.c_2.c_3<PhotoRecycleBinActivity> {

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            com.welvelix.common.ui.dialog.c_2.a_2 builder = new com.welvelix.common.ui.dialog.c_2.a_2(getContext());

            builder.g(R.string.dialog_title_confirm_to_delete);

            // The message string is parsed as HTML, so markup in the resource is rendered.
            builder.j = Html.fromHtml(getString(R.string.dialog_msg_delete_permanently));

            // The cancel button has no handler.
            builder.d(R.string.cancel, null);
            builder.e(R.string.delete, (dialog, which) -> {
                PhotoRecycleBinActivity activity = (PhotoRecycleBinActivity) getActivity();
                // getActivity is null when the dialog is no longer attached; the click is then
                // ignored.
                if (activity != null) {
                    ((RecycleBinPresenter) activity.presenterDelegate.getPresenter()).deleteSelectedPhotos();
                }
            });

            Dialog dialog = builder.a();

            return dialog;
        }
    }
}
