/*
 * A bottom sheet that confirms removal of one bookmark. The negative button goes to ClickHandler.
 * The positive one deletes by id on a new thread, then tells the parent tab on the main thread.
 */
package app.browser;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.dialog.BottomSheetDialogHostActivity;
import app.dialog.DialogShowDismissDelegate;
import app.mireria.callback.ClickHandler;
import browser.WebUrlDeleteController;
import web.browser.tab.BrowserTabFragment;

import phone.clean.master.battery.antivirus.ora.R;

/**
 * Asks whether to remove the current page's bookmark (arguments: bookmark_id, title). Shown from
 * a tab, whose bookmark button is updated when the bookmark is gone.
 */
public class BookmarkDeleteDialog extends BottomSheetDialogHostActivity<FragmentActivity> {
    /**
     * Both fields are the inherited delegate under other names.
     */
    public final DialogShowDismissDelegate dialogHelper = delegate;
    public final DialogShowDismissDelegate dismissDelegate = delegate;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.sheet_browser_confirm, viewGroup, false);
        // Read once when the view is built; a missing key gives 0.
        long bookmarkId = getArguments().getLong("bookmark_id");
        ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.remove_bookmark);
        ((TextView) view.findViewById(R.id.tv_content)).setText(getArguments().getString("title"));
        view.findViewById(R.id.btn_negative).setOnClickListener(new ClickHandler(this, 21));
        TextView positiveButton = view.findViewById(R.id.btn_positive);
        positiveButton.setText(R.string.remove_bookmark);
        positiveButton.setOnClickListener(v -> {
            // The application context and the parent tab are taken here on the main thread, before
            // the sheet is dismissed. The worker uses only these copies and the id.
            Context context = v.getContext().getApplicationContext();
            BrowserTabFragment tab = (BrowserTabFragment) getParentFragment();
            new Thread(() -> {
                WebUrlDeleteController.getInstance(context).bookmarkDao.deleteBookmark(bookmarkId);
                if (tab != null) {
                    // Fragment views may only change on the main thread, so the button update is
                    // posted there. If the sheet has no parent tab, only the delete happens.
                    new Handler(Looper.getMainLooper()).post(() -> tab.setBookmarkAdded(false));
                }
            }).start();
            // Dismisses at once without waiting for the delete. The state-loss variant avoids an
            // exception if the host has already saved its state.
            dismissAllowingStateLoss();
        });
        return view;
    }
}
