/*
 * Holds photo groups loaded by PhotoCompressor and serves them two ways: as loaded, to the list
 * view, and regrouped by parent directory for folder browsing. refreshList loads on a pool thread
 * and swaps the contents of groups on the main thread, and getItems reads groups to build the
 * folder list. attachView must run before refreshList, which calls manager.
 */
package ora.lib.jalrivia.ui.presenter;

import android.os.Handler;
import android.os.Looper;

import gallery.model.GalleryFolder;
import gallery.model.GalleryList;
import gallery.model.ImageModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;

import app.analytics.ThreadPools;

import mvp.BaseView;

import app.photo.PhotoCompressor;
import app.photo.ValueExtractor;

import contract.ItemListPresenter;
import brarerix.JunkListView;

import mvp.BasePresenter;

public class JalriViaGalleryPresenter extends BasePresenter implements ItemListPresenter {
    public PhotoCompressor manager;
    /**
     * Cleared and refilled but never reassigned, so the list handed to the view by showItems is
     * this same object and sees later refreshes.
     */
    public final ArrayList<GalleryList<ImageModel>> groups;
    public final Handler mainHandler;

    public JalriViaGalleryPresenter() {
        groups = new ArrayList<>();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void attachView(final BaseView view) {
        // Casts to JunkListView, so any other view type throws ClassCastException here.
        manager = PhotoCompressor.getInstance(((JunkListView) view).getContext());
    }

    @Override
    public final ArrayList<GalleryFolder<ImageModel>> getItems() {
        // Group images by folder
        ArrayList<String> folderPaths = new ArrayList<>();
        // folderPaths and folders are parallel lists: the index of a directory path in folderPaths
        // is the index of its folder in folders, so folders keep first-seen order until the sort
        // below.
        ArrayList<GalleryFolder<ImageModel>> folders = new ArrayList<>();
        ArrayList<ImageModel> allImages = new ArrayList<>();
        for (GalleryList<ImageModel> group : groups) {
            allImages.addAll(group.items);
        }
        int size = allImages.size();
        for (int i = 0; i < size; i++) {
            File parentFile = new File(allImages.get(i).path).getParentFile();
            // An image whose path has no directory part, such as a bare file name, has no parent
            // and is left out of every folder.
            if (parentFile != null) {
                String absolutePath = parentFile.getAbsolutePath();
                // Example: /a/x.jpg, /b/y.jpg, /a/z.jpg give folder a holding x and z and folder b
                // holding y. contains and indexOf scan linearly, so cost grows with images times
                // folders.
                if (!folderPaths.contains(absolutePath)) {
                    folderPaths.add(absolutePath);
                    // The folder is built from its directory name and its first image, and that
                    // image is also added to its images list.
                    GalleryFolder<ImageModel> folder = new GalleryFolder<>(parentFile.getName(), allImages.get(i));
                    folder.images.add(allImages.get(i));
                    folders.add(folder);
                } else {
                    GalleryFolder<ImageModel> folder = folders.get(folderPaths.indexOf(absolutePath));
                    folder.images.add(allImages.get(i));
                }
            }
        }
        // The final order comes from the key ValueExtractor yields for each folder, not from
        // discovery order.
        folders.sort(Comparator.comparing(new ValueExtractor()));
        return folders;
    }

    @Override
    public final void refreshList() {
        // Loading runs on the pool; groups is replaced on the main thread, where getItems reads it.
        ThreadPools.highPriorityPool.execute(() -> {
            // Copied into a new list before the main-thread swap reads it.
            ArrayList<GalleryList<ImageModel>> loaded = new ArrayList<>(manager.loadPhotoList());
            JunkListView view = (JunkListView) attachedView;
            // If the view is gone when loading ends, the result is dropped and groups keeps its
            // old contents.
            if (view == null) return;
            // The month groups are the adapter's sections; getItems regroups them by folder for
            // the album sheet.
            mainHandler.post(() -> {
                groups.clear();
                groups.addAll(loaded);
                view.showItems(groups);
            });
        });
    }
}
