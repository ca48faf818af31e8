/*
 * Shows the photos moved to the similar-photo recycle bin, grouped, and lets the user restore them
 * or delete them for good. The presenter delivers groups through showItems. onPhotosLoaded then
 * loads them into the adapter and rebuilds the adapter's flat photo list. The photo viewer indexes
 * that flat list through gridCallbacks. setSelected in gridCallbacks maps a flat index back to a
 * group and to adapter positions so the grid and buttons stay in step. Delete and restore each
 * show a progress dialog under its own tag; later updates find it by that tag.
 */
package ora.lib.alvavel.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import alvavel.ui.adapter.RecycleBinAdapter;
import base.activity.BaseFinishActivity;
import app.mireria.callback.ActivityClickHandler;
import app.mireria.callback.ClickHandler;
import ads.util.AdUtils;
import contract.RecycleBinPresenter;
import contract.RecycleBinView;
import similarphotocontract.PhotoRecycleBinContract;
import similarphotocontract.PhotoRecycleBinView;
import photo.PhotoListView;
import common.ActivityBase;
import expandablemodel.ExpandableGroup;
import alvavel.AlvaVelRecycleBinSpanSizeLookup;
import app.ui.listener.ActionClickListener;
import mvp.RequiresPresenter;
import model.PhotoGroupData;
import app.interstitial.PhotoViewFragment;
import app.support.RecycleBinDirs;
import app.foreground.SystemUtils;

import com.applovin.impl.k8_2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.github.chrisbanes.photoview.PhotoView;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.welvelix.common.ui.dialog.ThDialog;
import com.welvelix.common.ui.view.TitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import ora.lib.alvavel.model.RecycleBinPhoto;
import ora.lib.alvavel.ui.presenter.PhotoRecycleBinPresenter;

import phone.clean.master.battery.antivirus.ora.R;

@RequiresPresenter(PhotoRecycleBinPresenter.class)
public class AlvaVelRecycleBinActivity extends BaseFinishActivity<RecycleBinPresenter> implements RecycleBinView, PhotoRecycleBinView, PhotoListView, PhotoViewFragment.AdapterProvider, ActivityBase {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Holds the expandable groups and a flat photos list of all photos group by group; viewer
     * indices refer to the flat list.
     */
    public RecycleBinAdapter photoAdapter;
    /** The same adapter, under the name the click handlers use. */
    public RecycleBinAdapter adapter;
    public GridLayoutManager layoutManager;
    public View emptyView;
    /**
     * Set as the adapter's listener in onCreate.
     */
    public final RecycleBinAdapter.OnRecycleBinSelectionListener adapterCallback = new AdapterListener(this);

    /** The adapter's link back to this screen, for the buttons and the photo viewer. */
    public static final class AdapterListener implements RecycleBinAdapter.OnRecycleBinSelectionListener {
        public final AlvaVelRecycleBinActivity activity;

        public AdapterListener(AlvaVelRecycleBinActivity activity) {
            this.activity = activity;
        }
    }
    public final PhotoViewFragment.PhotoProvider gridCallbacks = new PhotoViewFragment.PhotoProvider() {
        @Override
        public final void bindPhoto(PhotoView imageView, int i) {
            // Recycled photos are files named by their uuid inside the recycle-bin directory, not
            // at their original paths.
            RecycleBinPhoto photo = (RecycleBinPhoto) photoAdapter.photos.get(i);
            RequestManager requestManager = Glide.with(imageView.getContext());
            Context context = imageView.getContext();
            String fileName = photo.uuid;
            requestManager.load(new File(RecycleBinDirs.getAlvaVelDir(context), fileName)).into(imageView);
        }

        @Override
        public final PhotoViewFragment.PhotoInfo getPhotoInfo(int i) {
            return (PhotoViewFragment.PhotoInfo) photoAdapter.photos.get(i);
        }

        @Override
        public final boolean isSelectedAt(int i) {
            RecycleBinPhoto item = (RecycleBinPhoto) photoAdapter.photos.get(i);
            return photoAdapter.getSelectedPhotos().contains(item);
        }

        @Override
        public final void setSelected(int position, boolean selected) {
            // Header position of the current group (groupIndex) and flat index of its first photo
            // (itemStart), advanced group by group until the group holding position is found.
            RecycleBinAdapter adapter = photoAdapter;
            Iterator<? extends ExpandableGroup<RecycleBinPhoto>> iterator = adapter.getGroups().iterator();
            // Maps the flat photo index to its group, the group header position and,
            // when the group is expanded, the adapter position of the photo itself
            int groupIndex = 0;
            int itemStart = 0;
            int idx;
            PhotoGroupData data;
            RecycleBinPhoto item;
            // Example with A (3 photos, expanded), B (2, collapsed), C (4, expanded) and position
            // 6. A ends at 3, so the header moves to 4 and itemStart to 3. B ends at 5, so the
            // header moves to 5 and itemStart to 5. C holds it: item C[1], header 5, photo at 6 +
            // 6 - 5 = 7.
            while (true) {
                boolean hasNext = iterator.hasNext();
                idx = -1;
                // Index past the last group: data and item stay null and nothing is updated.
                if (!hasNext) {
                    data = null;
                    item = null;
                    groupIndex = -1;
                    break;
                }
                data = (PhotoGroupData) iterator.next();
                int firstChildIndex = groupIndex + 1;
                int size = data.photos.size();
                int itemEnd = itemStart + size;
                // A skipped group takes one header row, plus one row per photo only when expanded.
                if (itemEnd <= position) {
                    if (adapter.isGroupExpanded(data)) {
                        firstChildIndex += size;
                    }
                    groupIndex = firstChildIndex;
                    itemStart = itemEnd;
                    continue;
                }
                item = (RecycleBinPhoto) data.photos.get(position - itemStart);
                if (adapter.isGroupExpanded(data)) {
                    // Only an expanded group shows its photos, so a collapsed group leaves idx at
                    // -1 and no photo cell is refreshed.
                    idx = firstChildIndex + position - itemStart;
                }
                break;
            }

            if (data != null && item != null) {
                // Selection is stored in the owning group's set.
                HashSet<RecycleBinPhoto> hashSet = data.selectedPhotos;
                if (selected)
                    hashSet.add(item);
                else {
                    hashSet.remove(item);
                }
                if (idx >= 0) {
                    // Payload 1 requests a partial rebind of the photo cell; the header is
                    // refreshed too, then the buttons are re-evaluated for the new selection.
                    adapter.notifyItemChanged(idx, 1);
                }

                adapter.notifyItemChanged(groupIndex);
                adapter.updateButtonsState();
            }
        }

        @Override
        public final int getPhotoCount() {
            return photoAdapter.photos.size();
        }

        @Override
        public final int getSelectedCount() {
            return photoAdapter.getSelectedPhotos().size();
        }

        @Override
        public final boolean supportsSelection() {
            return true;
        }
    };
    public Button deleteButton;
    public Button restoreButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_similar_photo_recycle_bin);
        TitleBar.Configure configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.setTitle(R.string.title_recycle_bin);
        // Back in the title bar goes through a ClickHandler with code 23.
        configure.setBackListener(new ClickHandler(this, 23));
        configure.apply();

        emptyView = findViewById(R.id.rl_empty_view);

        Button deleteBtn = (Button) findViewById(R.id.btn_delete);
        deleteButton = deleteBtn;

        Button restoreBtn = (Button) findViewById(R.id.btn_restore);
        restoreButton = restoreBtn;


        deleteButton.setOnClickListener(new ActivityClickHandler(this, 20));
        restoreButton.setOnClickListener(new ActionClickListener(this, 15));

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.trv_recycled_photos);
        recyclerView.setHasFixedSize(true);

        // At least 3 columns, one per 140 dp of width; onConfigurationChanged repeats this
        // formula.
        int column = Math.max(3, (int) SystemUtils.getScreenWidthDp(this) / 140);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, column);
        gridLayoutManager.setSpanSizeLookup(new AlvaVelRecycleBinSpanSizeLookup(this));
        layoutManager = gridLayoutManager;
        recyclerView.setLayoutManager(gridLayoutManager);
        RecycleBinAdapter recycleBinAdapter = new RecycleBinAdapter();
        photoAdapter = recycleBinAdapter;
        adapter = recycleBinAdapter;
        recycleBinAdapter.listener = adapterCallback;
        recyclerView.setAdapter(photoAdapter);


        ((PhotoRecycleBinContract) presenterDelegate.getPresenter()).trackScreenView();
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);

        GridLayoutManager gridLayoutManager = layoutManager;
        if (gridLayoutManager != null) {
            int column;
            column = Math.max(3, (int) SystemUtils.getScreenWidthDp(this) / 140);
            gridLayoutManager.setSpanCount(column);
        }
    }

    @Override
    public final void onPhotosLoaded(List<PhotoGroupData> list) {
        // The empty view is visible (0) when the helper reports the list empty, otherwise gone
        // (8).
        emptyView.setVisibility(AdUtils.isEmptyCollection(list) ? 0 : 8);
        RecycleBinAdapter recycleBinAdapter = photoAdapter;
        recycleBinAdapter.updateItems(list, false);
        // setSelected finds a photo by counting through the groups in order, so the flat list is
        // cleared and rebuilt group by group, in the same order.
        recycleBinAdapter.resetGroups();
        ArrayList arrayList = recycleBinAdapter.photos;
        arrayList.clear();

        for (PhotoGroupData photoGroupData : list) {
            arrayList.addAll(photoGroupData.photos);
        }
        recycleBinAdapter.notifyDataSetChanged();
        recycleBinAdapter.updateButtonsState();
        // A reload ends any delete or restore in progress, so both progress dialogs are closed
        // here as well.
        dismissDialogFragment("delete_photos_progress_dialog");
        dismissDialogFragment("restore_photos_progress_dialog");
    }

    @Override
    public final void showDeleteProgressDialog(int i, String str) {
        Context context = getApplicationContext();
        ProgressDialogFragment.Parameter param = new ProgressDialogFragment.Parameter();
        param.message = context.getString(R.string.deleting);
        param.maxValue = i;
        if (i > 0) {
            param.indeterminate = false;
        }
        param.taskId = str;
        
        ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
        Bundle parameterBundle = new Bundle();
        parameterBundle.putParcelable("parameter", param);
        progressDialogFragment.setArguments(parameterBundle);
        progressDialogFragment.callback = null;
        // showNow adds the dialog synchronously, so updateDeleteProgress can find it by tag
        // straight after.
        progressDialogFragment.showNow(getSupportFragmentManager(), "delete_photos_progress_dialog");
    }

    @Override
    public final void updateDeleteProgress(int i) {
        // Missing dialog (already dismissed or never shown): the progress value is dropped.
        ProgressDialogFragment dialogFragment = (ProgressDialogFragment) getSupportFragmentManager().findFragmentByTag("delete_photos_progress_dialog");
        if (dialogFragment != null) {
            dialogFragment.setProgress(i);
        }
    }

    @Override
    public final void onDeleteCompleted() {
        dismissDialogFragment("delete_photos_progress_dialog");
    }


    @Override
    public final void showRestoreProgressDialog(int i, String str) {
        Context context = getApplicationContext();
        ProgressDialogFragment.Parameter param = new ProgressDialogFragment.Parameter();
        param.message = context.getString(R.string.restoring);
        param.maxValue = i;
        if (i > 0) {
            param.indeterminate = false;
        }
        param.taskId = str;

        ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
        Bundle parameterBundle = new Bundle();
        parameterBundle.putParcelable("parameter", param);
        progressDialogFragment.setArguments(parameterBundle);
        progressDialogFragment.callback = null;
        progressDialogFragment.showNow(getSupportFragmentManager(), "restore_photos_progress_dialog");
    }

    @Override
    public final void updateRestoreProgress(int i) {
        ProgressDialogFragment dialogFragment = (ProgressDialogFragment) getSupportFragmentManager().findFragmentByTag("restore_photos_progress_dialog");
        if (dialogFragment != null) {
            dialogFragment.setProgress(i);
        }
    }

    @Override
    public final void onRestoreCompleted() {
        dismissDialogFragment("restore_photos_progress_dialog");
    }

    @Override
    public final PhotoViewFragment.PhotoProvider getPhotoProvider() {
        return gridCallbacks;
    }

    /** The recycled photos, grouped by the days left, as the presenter's update hands them. */
    @Override
    public final void showItems(List items) {
        onPhotosLoaded(items);
    }

    @Override
    public final Context getContext() {
        return this;
    }

    public static class ConfirmDeletePhotosPermanentlyDialogFragment extends ThDialog.ActivityDialogFragment<AlvaVelRecycleBinActivity> {
        public static final int DEFAULT_VALUE = 0;
        @Override
        public final Dialog onCreateDialog(Bundle bundle) {
            // Asks before permanent deletion; the message string is rendered as HTML, and only the
            // positive button carries an action.
            ThDialog.ThDialogBuilder builder = new ThDialog.ThDialogBuilder(getContext());
            builder.setTitle(R.string.dialog_title_confirm_to_delete);

            builder.message = Html.fromHtml(getString(R.string.dialog_msg_delete_permanently));
            builder.setNegativeButton(R.string.cancel, null);
            builder.setPositiveButton(R.string.delete, new k8_2(this, 12), true);
            
            return builder.create();
        }
    }
}
