/*
 * Collects every step any recycle bin presenter may call on its screen, so one interface serves
 * several screens and each overrides only what it shows. Several steps exist under more than one
 * name or overload, such as onRestoreFinished with and without a count. A screen receives only the
 * one its presenter actually calls. Sizes default to zero and the photo provider defaults to null.
 */
package contract;

import app.interstitial.PhotoViewFragment;
import entity.RecycledPhotoItem;
import groups.RecycleBinGroup;
import java.util.List;
import model.PhotoGroupData;
import android.content.Context;

import mvp.BaseView;

/**
 * A recycle bin screen, as its presenter drives it: the deleted items, and restoring or deleting them for good.
 * The screens that show it implement what they show; each step has a default that does nothing.
 */
public interface RecycleBinView extends BaseView {
    default void updateDeleteProgress(int progress) {}
    default void updateRestoreProgress(int progress) {}
    default void showPhotos(List<RecycledPhotoItem> photos) {}
    default void showRestoreProgress(int current, String detail) {}
    default void hideRestoreProgress() {}
    default void showDeleteProgress(int current, String detail) {}
    default void hideDeleteProgress() {}
    default void onPhotosLoaded(List<PhotoGroupData> list) {}
    default void showDeleteProgressDialog(int i, String str) {}
    default void onDeleteCompleted() {}
    default void showRestoreProgressDialog(int i, String str) {}
    default void onRestoreCompleted() {}
    /**
     * This is null unless the screen overrides it, so callers of the default get no provider.
     */
    default PhotoViewFragment.PhotoProvider getPhotoProvider() { return null; }
    default void showDeletedResult(int deleteCount, long deleteSize, String albumName) {}
    default void showRestoringProgress() {}
    default void showDeletingProgress() {}
    default void onRestoreFinished() {}
    default void showRecycleBinItems(List<RecycleBinGroup> screenshots) {}
    /**
     * This is an overload of onRestoreFinished(). Overriding one of them does not catch calls made
     * to the other.
     */
    default void onRestoreFinished(int count) {}
    default void showRestoringProgress(int max) {}
    default void showDeletingProgress(int max) {}
    default void dismissDeleteProgress() {}
    default void showDeletedPhotos(List deletedPhotos) {}
    default void showProgress() {}
    default void updateCount(Integer count) {}

    /** The screen's context: the activity that shows it. */
    default Context getContext() {
        // This works only when the implementing object is itself a Context, as an activity is; a
        // fragment or other view object gets null unless it overrides this.
        return this instanceof Context ? (Context) this : null;
    }
    /**
     * Width and height stay zero until a screen overrides them with its real measurements.
     */
    default int getWidth() { return 0; }
    default int getHeight() { return 0; }
    default void showTabs(Object tabs, Object currentTabId, Object extra) {}
    default void refreshRecycleBin() {}
    default void onDataChanged() {}
}
