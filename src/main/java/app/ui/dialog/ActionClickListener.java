/*
 * Dispatches a view click to one of four actions chosen by the int kind fixed at construction,
 * casting target and payload to the types that kind expects. Kind 0 clears a title bar's search
 * field and passes the click on to the bar's menu listener. Kind 1 reports a notification to the
 * hosting activity and closes the fragment, and kind 2 switches the gallery to a chosen album. Any
 * other kind opens a download. The caller must pair each kind with matching objects, because a
 * mismatch throws ClassCastException only when the click happens.
 */
package app.ui.dialog;

import android.view.View;

import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;

import adapter.DownloadsAdapter;
import app.tabs.DownloadItem;
import gallery.model.GalleryFolder;
import gallery.model.GalleryItem;
import ora.lib.telsara.model.JunkNotificationInfo;
import ora.lib.telsara.ui.activity.TelsaRaMainActivity;
import photo.compress.ui.AlbumAdapter;
import jalrivia.ui.AlbumItemClickListener;
import jalrivia.ui.JalriViaGalleryFragment;
import photolist.PhotoListUtils;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; every value other than 0, 1 and 2 falls to the download
     * branch.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public ActionClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    TitleBar bar = (TitleBar) target;
                    TitleBar.SearchEditor searchEditor = (TitleBar.SearchEditor) payload;
                    int flags = TitleBar.FLAGS;
                    bar.getClass();
                    // The text is cleared before the menu listener runs, so that listener already
                    // sees an empty search field.
                    searchEditor.input.setText(null);
                    View.OnClickListener listener = bar.menuClickListener;
                    if (listener != null) {
                        listener.onClick(view);
                    }
                    return;
                }
            case 1:
                {
                    TelsaRaMainActivity.NotificationDetailFragment fragment = (TelsaRaMainActivity.NotificationDetailFragment) target;
                    JunkNotificationInfo info = (JunkNotificationInfo) payload;
                    int key = TelsaRaMainActivity.NotificationDetailFragment.DEFAULT_VALUE;
                    TelsaRaMainActivity activity = (TelsaRaMainActivity) fragment.getActivity();
                    // getActivity returns null once the fragment is detached; the click is then
                    // dropped and nothing is dismissed.
                    if (activity != null) {
                        activity.onNotificationItemClicked(info);
                        fragment.dismissSafely(activity);
                    }
                    return;
                }
            case 2:
                {
                    // Switches the gallery to the chosen album and closes the album sheet
                    AlbumAdapter adapter = (AlbumAdapter) target;
                    GalleryItem item = (GalleryItem) payload;
                    AlbumAdapter.AlbumSelectionListener listener = adapter.listener;
                    if (listener != null) {
                        JalriViaGalleryFragment.AlbumListSheet sheet = ((AlbumItemClickListener) listener).sheet;
                        JalriViaGalleryFragment parentFragment = (JalriViaGalleryFragment) sheet.getParentFragment();
                        if (parentFragment != null) {
                            parentFragment.albumNameText.setText(item.name);
                            // Photos are looked up by the clicked item; if no folder is mapped,
                            // the album name still changes but the photo list keeps its previous
                            // contents.
                            GalleryFolder folder = (GalleryFolder) parentFragment.selectedItems.get(item);
                            if (folder != null) {
                                ArrayList list = PhotoListUtils.toArrayList(folder.items);
                                parentFragment.photoAdapter.setPhotos(list);
                            }
                            // The sheet is dismissed only when the parent fragment exists, after
                            // the name and photos are updated.
                            sheet.dismiss();
                        }
                    }
                    return;
                }
            default:
                ((DownloadsAdapter) target).openFile((DownloadItem) payload);
                return;
        }
    }
}
