/*
 * Dialog click listener that runs one of ten confirm actions chosen by action, with target cast to
 * the object that action needs. Two web cases deny a permission request or cancel an SSL error,
 * and two cases hand the dialog and button to SDK helpers. The rest act on an app screen through
 * its presenter: deleting games or photos, cancelling a video compression, cleaning selected chat
 * files, or closing the screen. Only cases 0 and 2 look at which button was pressed.
 */
package app.callback;

import android.content.DialogInterface;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;

import com.inmobi.media.za_2;
import com.welvelix.common.ui.view.ThWebView;
import com.vungle.ads.internal.presenter.NativeAdPresenter;

import java.util.ArrayList;
import java.util.List;

import app.news.NewsWebViewClient;
import ora.lib.videocompress.ui.presenter.VideoCompressingPresenter;
import selmemex.mvp.GameAppSelectView;
import mvp.PresenterProvider;
import ora.swipeclean.ui.RecycleBinAdapter;
import screenshot.model.Photo;
import swipecontract.RecycleBinPresenterView;
import analytics.AnalyticsTracker;
import cleanercontract.JunkMessageContract;
import ora.lib.selmemex.ui.activity.SelmeMexMainActivity;
import ora.lib.main.ui.activity.ChristmasSaleActivity;
import ora.lib.networkspeed.ui.activity.NetworkSpeedTestMainActivity;
import ora.lib.swipeclean.ui.activity.SwipeCleanRecycleBinActivity;
import ora.lib.videocompress.ui.activity.VideoCompressingActivity;
import ora.lib.whatsappcleaner.ui.activity.WhatsAppCleanerJunkMessageActivity;

/**
 * target's type must match action. Cases 3, 4, 5 and the default reach their activity through a
 * dialog fragment; the others get the object directly.
 */
public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final Object target;

    public final int action;

    public DialogClickHandler(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {

        switch (this.action) {
            case 0: {
                za_2.c((JsResult) this.target, dialogInterface, which);
                break;
            }

            case 1: {
                PermissionRequest request1 = (PermissionRequest) this.target;
                int defaultValue = ThWebView.WebChromeHandler.DEFAULT_FLAG;
                // deny() refuses the resources the page asked for in this request.
                request1.deny();
                break;
            }

            case 2: {
                NativeAdPresenter.a((NativeAdPresenter) this.target, dialogInterface, which);
                break;
            }

            case 3: {
                SelmeMexMainActivity.RemoveGameConfirmDialogFragment confirmDialogFragment = (SelmeMexMainActivity.RemoveGameConfirmDialogFragment) this.target;
                int defaultValue = SelmeMexMainActivity.RemoveGameConfirmDialogFragment.DEFAULT;
                ((GameAppSelectView) ((SelmeMexMainActivity) confirmDialogFragment.getActivity()).presenterProvider.getPresenter()).deleteGames(confirmDialogFragment.selectedApps);
                break;
            }

            case 4: {
                ChristmasSaleActivity.ConfirmExitDialog dialog = (ChristmasSaleActivity.ConfirmExitDialog) this.target;
                int defaultValue = ChristmasSaleActivity.ConfirmExitDialog.DEFAULT;
                ((ChristmasSaleActivity) dialog.getActivity()).finish();
                break;
            }

            case 5: {
                NetworkSpeedTestMainActivity.ExitConfirmDialog dialog = (NetworkSpeedTestMainActivity.ExitConfirmDialog) this.target;

                int defaultValue = NetworkSpeedTestMainActivity.ExitConfirmDialog.DEFAULT;
                NetworkSpeedTestMainActivity activity = (NetworkSpeedTestMainActivity) dialog.getActivity();
                // A detached fragment has no activity, and then the click does nothing.
                if (activity != null) {
                    // The dialog is dismissed first. The activity then closes only if its
                    // presenter reports a result; otherwise the user stays on the screen.
                    dialog.dismissSafely(activity);
                    if (((app.mireria.MireRiaView) activity.presenterProvider.getPresenter()).hasResult()) {
                        ((NetworkSpeedTestMainActivity) dialog.getActivity()).finish();
                    }
                }
                break;
            }

            case 6: {
                SslErrorHandler handler = (SslErrorHandler) this.target;
                int defaultValue = NewsWebViewClient.DEFAULT_VALUE;
                // cancel() stops the load that hit the certificate error instead of proceeding
                // past it.
                handler.cancel();
                break;
            }

            case 7: {
                SwipeCleanRecycleBinActivity activity = (SwipeCleanRecycleBinActivity) this.target;
                int default_x = SwipeCleanRecycleBinActivity.DEFAULT;
                // The shown total is zeroed and the bottom bar hidden (8 is GONE) before deletion
                // is requested.
                activity.showTotalSize(0L);
                activity.bottomBar.setVisibility(8);
                RecycleBinPresenterView presenter = (RecycleBinPresenterView) activity.presenterProvider.getPresenter();
                RecycleBinAdapter adapter = activity.adapter;
                List<Photo> list = adapter.items;
                // The total is read from the adapter before the presenter runs. The adapter's own
                // item list is passed, not a copy, so every photo the adapter holds is sent for
                // deletion.
                long totalSize = adapter.getTotalSize();
                presenter.deletePhotos(totalSize, list);
                break;
            }
            case 8: {
                VideoCompressingActivity activity = (VideoCompressingActivity) this.target;
                int default_x = VideoCompressingActivity.DEFAULT_FLAG;

                ((VideoCompressingPresenter) activity.presenterProvider.getPresenter()).cancelCompress();
                activity.finish();
                break;
            }
            default: {
                WhatsAppCleanerJunkMessageActivity.ConfirmCleanDialogFragment dialogFragment = (WhatsAppCleanerJunkMessageActivity.ConfirmCleanDialogFragment) this.target;
                int default_x = WhatsAppCleanerJunkMessageActivity.ConfirmCleanDialogFragment.requestCode;
                WhatsAppCleanerJunkMessageActivity activity = (WhatsAppCleanerJunkMessageActivity) dialogFragment.getActivity();
                // A detached fragment has no activity; then nothing is cleaned and no event is
                // sent.
                if (activity != null) {
                    boolean useGrid = activity.useGrid;
                    PresenterProvider provider = activity.presenterProvider;
                    // useGrid picks which adapter holds the selection. Only that adapter's files
                    // are cleaned, and the event parameter names the mode: "imageOrVideo" for
                    // grid, "files" for list.
                    if (useGrid) {
                        JunkMessageContract gridPresenter = (JunkMessageContract) provider.getPresenter();
                        // The selection is copied into a new list, so later changes to the
                        // adapter's selection do not alter what the presenter receives.
                        List file = new ArrayList(activity.gridAdapter.getSelectedFiles());
                        // The adapters select single files only; no folder is ever selected.
                        List directory = new ArrayList();
                        gridPresenter.cleanMessages(file, directory);
                        AnalyticsTracker.getInstance().sendEvent("confirm_clean_whatsapp_messages", AnalyticsTracker.EventParams.of("imageOrVideo"));
                    } else {
                        JunkMessageContract listPresenter = (JunkMessageContract) provider.getPresenter();
                        List file2 = new ArrayList(activity.listAdapter.getSelectedFiles());
                        List file3 = new ArrayList();
                        listPresenter.cleanMessages(file2, file3);
                        AnalyticsTracker.getInstance().sendEvent("confirm_clean_whatsapp_messages", AnalyticsTracker.EventParams.of("files"));
                    }
                }
            }
        }
    }

}
