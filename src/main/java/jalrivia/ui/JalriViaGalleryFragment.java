/*
 * Shows photos as a grid split into group sections, with a select-all control, a next button and
 * an album picker sheet. onViewCreated builds the title bar, adapter and grid, then asks the
 * presenter to refresh; showItems later fills the adapter with the groups. The column count comes
 * from the screen width and is recomputed on configuration changes. GallerySpanSizeLookup and
 * AlbumTitleProvider read photoAdapter and layoutManager back from this fragment. adapterCallbacks
 * lets a full-screen photo viewer page through the same photos and change their selection, keeping
 * grid cells and group headers in step.
 */
package jalrivia.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import ora.lib.common.ui.view.ImageCheckBox;
import ora.lib.jalrivia.ui.presenter.JalriViaGalleryPresenter;

import phone.clean.master.battery.antivirus.ora.R;

import photo.compress.ui.AlbumAdapter;
import photo.compress.ui.GroupedImageAdapter;
import mvp.RequiresPresenter;
import app.mireria.callback.ActivityClickHandler;
import app.mireria.callback.ClickHandler;
import app.ui.click.SwitchClickListener;
import brarerix.ItemListView;
import brarerix.JunkListView;
import app.dialog.BottomSheetDialogHostFragment;
import app.ui.util.DisplayHelper;
import gallery.model.GalleryItem;
import gallery.model.GalleryList;
import gallery.model.ImageModel;
import presenter.DialogController;
import app.interstitial.ClickDispatcher;
import app.interstitial.PhotoViewFragment;
import app.recycler.ItemSpacing;
import app.recycler.SectionedAdapter;
import app.foreground.DimensionUtils;
import app.foreground.SystemUtils;
import app.foreground.TempStore;

@RequiresPresenter(JalriViaGalleryPresenter.class)
public class JalriViaGalleryFragment extends DialogController<ItemListView> implements JunkListView,
            PhotoViewFragment.AdapterProvider {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Viewer indexes are positions in photoAdapter.selectedImages. Selection state, however, lives
     * in each group's selected set, so choices made in the viewer and in the grid are the same
     * data.
     */
    public final PhotoViewFragment.PhotoProvider adapterCallbacks = new PhotoViewFragment.PhotoProvider() {
        @Override
        public final int getPhotoCount() {
            return photoAdapter.selectedImages.size();
        }

        @Override
        public final int getSelectedCount() {
            // Counts ticked photos across all groups, while getPhotoCount is the size of the list
            // the viewer pages through.
            return photoAdapter.getAllSelectedImages().size();
        }

        @Override
        public final void bindPhoto(PhotoView imageView, int index) {
            // Loads the file at the given viewer index into the PhotoView with Glide. The element
            // must be an ImageModel or the cast throws.
            ImageModel image = (ImageModel) photoAdapter.selectedImages.get(index);
            Glide.with(imageView.getContext()).load(image.path).into(imageView);
        }

        @Override
        public final PhotoViewFragment.PhotoInfo getPhotoInfo(int position) {
            return (PhotoViewFragment.PhotoInfo) photoAdapter.selectedImages.get(position);
        }

        @Override
        public final void setSelected(int index, boolean selected) {
            GroupedImageAdapter photoAdapter = JalriViaGalleryFragment.this.photoAdapter;
            List<GalleryList> items = photoAdapter.items;
            // total ends as the adapter position. nested counts adapter rows passed so far,
            // headers plus photos, and p counts photos passed so far.
            int total = 0, nested = 0, p = 0;
            // Map the flat photo index to an adapter position, counting one header per group
            for (GalleryList _group : items) {
                // Example with groups of 3 and 2 photos and index 4. The first group gives nested1
                // = 3, which is not past 4, so nested becomes 4 and p becomes 3. The second group
                // gives currentText = 5 and nested1 = 5 > 4, so total = 5 + 4 - 3 = 6.
                final int currentText = nested + 1, f = _group.items.size(),
                        nested1 = p + f;
                if (nested1 > index) {
                    total = currentText + index - p;
                    break;
                }
                nested = currentText+f;
                p = nested1;
            }
            // Converts the adapter position back into group and child, so the photo is fetched
            // from its own group.
            SectionedAdapter.Position pos = SectionedAdapter.SectionUtils.getPosition(total, items);
            GalleryList _g = (GalleryList) photoAdapter.getGroup(pos.group);
            if(_g != null) {
                ImageModel _cndt = _g.getItem(pos.child);
                if(_cndt != null) {
                    // Adding a photo that is already present, or removing one that is absent,
                    // leaves the set unchanged.
                    HashSet _candidates = _g.selected;
                    if(selected)
                        _candidates.add(_cndt);
                    else
                        _candidates.remove(_cndt);
                    // Redraws the photo cell with payload 1. It then redraws its group header at
                    // total - child - 1; in the example above that is 6 - 1 - 1 = 4.
                    photoAdapter.notifyItemChanged(total, 1);
                    photoAdapter.notifyItemChanged(total-pos.child-1, 1);
                    // Recomputes the select-all state after the group set changed.
                    photoAdapter.updateCheckAllState();
                }
            }
        }

        @Override
        public final boolean isSelectedAt(int index)
        {
            ImageModel _cndt = (ImageModel) photoAdapter.selectedImages.get(index);
            // A viewer index counts as selected when its photo is in any group's selected set.
            return photoAdapter.getAllSelectedImages().contains(_cndt);
        }

        @Override
        public final boolean supportsSelection() {
            return true;
        }
    };

    public TextView albumNameText;
    public ImageCheckBox selectAllCheckBox;
    public View emptyView;
    public View bottomBar;
    public Button nextButton;
    public GroupedImageAdapter photoAdapter;
    public GridLayoutManager layoutManager;
    public final HashMap selectedItems = new HashMap();
    /**
     * Becomes true once showItems has received a list.
     */
    public boolean loaded = false;

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Context context = this.getContext();
        // Skips the update when the grid was never built or the fragment has no context.
        if (this.layoutManager != null && context != null) {
            // One column per 140 dp of screen width, never fewer than 3. For example, 411 dp gives
            // 2, raised to 3, and 840 dp gives 6.
            int spanCount = Math.max(3,
                    (int) SystemUtils.getScreenWidthDp(context) / 140);
            this.layoutManager.setSpanCount(spanCount);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                           ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_photo_compress_gallery, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Inflated without a parent so it can be handed to the title bar as its custom title view.
        View titleView = View.inflate(this.getContext(), R.layout.view_title_seletor,
                (ViewGroup)null);

        albumNameText = (TextView) titleView.findViewById(R.id.tv);
        TitleBar titleBar = (TitleBar) view.findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.titleBar.customTitleView = titleView;
        configure.setOnBackClickListener(new ClickHandler(this, 13));
        configure.apply();

        // The title starts with the "recently" string.
        albumNameText.setText(R.string.recently);
        titleView.findViewById(R.id.v_root).setOnClickListener(new ActivityClickHandler(this, 9));
        photoAdapter = new GroupedImageAdapter();
        // Group selection events from the adapter are routed to AlbumSelectionListener, which
        // holds this fragment.
        AlbumSelectionListener _listener = new AlbumSelectionListener(this);
        photoAdapter.listener = _listener;
        emptyView = view.findViewById(R.id.v_empty_view);
        selectAllCheckBox = (ImageCheckBox) view.findViewById(R.id.cb_select_all);
        bottomBar = view.findViewById(R.id.v_bottom_bar);
        nextButton = (Button) view.findViewById(R.id.btn_next);
        nextButton.setOnClickListener(new SwitchClickListener(this, 9));
        view.findViewById(R.id.v_select_all_area).setOnClickListener(new ClickDispatcher(this, 12));
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_images);

        // Uses the same width rule as onConfigurationChanged, so the first layout and later ones
        // use the same column count.
        int spanCount = Math.max(3,
                (int) SystemUtils.getScreenWidthDp(view.getContext()) / 140);
        this.getContext();
        layoutManager = new GridLayoutManager(view.getContext(), spanCount);
        // Installed before the adapter is attached, so header rows span the full row from the
        // first layout pass.
        layoutManager.setSpanSizeLookup(new GallerySpanSizeLookup(this));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(photoAdapter);
        // Fast-scroller labels come from AlbumTitleProvider, which names the group under the given
        // position.
        DisplayHelper.attachFastScroller(recyclerView, false, new AlbumTitleProvider(this));

        ((ItemListView) presenterDelegate.getPresenter()).refreshList();
    }

    @Override
    public final void showItems(ArrayList list) {
        // 0 and 8 are View.VISIBLE and View.GONE. The bottom bar always appears once a list
        // arrives, and the empty view appears only when the list has no groups.
        bottomBar.setVisibility(0);
        emptyView.setVisibility(list.isEmpty() ? 0 : 8);
        photoAdapter.updateGroups(list);
        loaded = true;
        // Scrolls back to the top, so each new list starts at its first row.
        layoutManager.scrollToPosition(0);
    }

    @Override
    public final PhotoViewFragment.PhotoProvider getPhotoProvider() {
        return adapterCallbacks;
    }

    /**
     * Bottom sheet that lists albums from the list stored in TempStore under "album_list". When
     * that entry is absent or empty it shows its empty view instead of a list.
     */
    public static class AlbumListSheet extends BottomSheetDialogHostFragment<JalriViaGalleryFragment> {
        @Override
        public final View onCreateView(LayoutInflater inflater,
                               ViewGroup container, Bundle savedInstanceState) {
            View background = inflater.inflate(R.layout.sheet_photo_compress_album_list, container, false);
            View emptyView = background.findViewById(R.id.v_empty_view);
            RecyclerView recyclerView = (RecyclerView) background.findViewById(R.id.rv_albums);

            List albums = (List) TempStore.getInstance().take("album_list");
            if (albums != null && !albums.isEmpty()) {
                // The first entry's model is passed to AlbumAdapter as the cover image.
                ImageModel cover = ((GalleryItem) albums.get(0)).model;
                this.getContext();
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
                // Converts 4 dp of spacing to pixels for the list decoration.
                int spacing = DimensionUtils.dpToPx(4.0F);
                recyclerView.addItemDecoration(new ItemSpacing(spacing));
                AlbumAdapter adapter = new AlbumAdapter(albums, cover);
                // Album taps go to AlbumItemClickListener, which keeps a reference to this sheet.
                AlbumItemClickListener _listener = new AlbumItemClickListener(this);
                adapter.listener = _listener;
                recyclerView.setAdapter(adapter);
            } else {
                emptyView.setVisibility(0);
            }

            return background;
        }
    }
}
