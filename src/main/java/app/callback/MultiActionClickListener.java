/*
 * Dialog click listener that runs one of four actions chosen by action, using target and an extra
 * data value. Actions 0 and 1 hand both values, the dialog and the button to SDK helpers. Action 2
 * copies a string to the clipboard. Any other action saves the tapped search engine and refreshes
 * the settings screen.
 */
package app.callback;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.webkit.GeolocationPermissions;
import android.widget.Toast;

import com.inmobi.media.za_2;

import io.bidmachine.media3.ui.TrackSelectionDialogBuilder;
import io.bidmachine.media3.ui.TrackSelectionView;

import app.analytics.Logger2;
import app.foreground.SystemUtils;

import ora.lib.ads.AdsDebugActivity;
import ora.lib.securebrowser.ui.activity.WebBrowserSettingsActivity;

/**
 * data's type depends on action: a String for 0, a TrackSelectionView for 1, the text to copy for
 * 2, and the String[] of choices otherwise.
 */
public final class MultiActionClickListener implements DialogInterface.OnClickListener {
    public final Object data;
    public final Object target;
    public final int action;

    public MultiActionClickListener(int action, final Object target, final Object data) {
        this.action = action;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.action) {

            case 0: {
                za_2.b((GeolocationPermissions.Callback) this.target, (String) this.data, dialogInterface, which);
                break;
            }

            case 1: {
                TrackSelectionDialogBuilder.a((TrackSelectionDialogBuilder) this.target, (TrackSelectionView) this.data, dialogInterface, which);
                break;
            }
            case 2: {
                //复制
                AdsDebugActivity.TcStringDialog dialog = (AdsDebugActivity.TcStringDialog) this.target;
                String tc = (String) this.data;
                int defaultValue = AdsDebugActivity.TcStringDialog.DEFAULT;
                Context context = dialog.getContext();
                Logger2 logger = SystemUtils.LOG;
                // The text goes to the system clipboard as plain text labelled TCString, replacing
                // the current clip; a short toast then confirms it.
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData cd = ClipData.newPlainText("TCString", tc);
                cm.setPrimaryClip(cd);
                Toast.makeText(dialog.getContext(), "Copied", Toast.LENGTH_SHORT).show();
                break;
            }
            default: {
                WebBrowserSettingsActivity.SearchEngineDialog searchEngineDialog = (WebBrowserSettingsActivity.SearchEngineDialog) this.target;
                int defaultValue = WebBrowserSettingsActivity.SearchEngineDialog.DEFAULT_FLAGS;

                WebBrowserSettingsActivity activity = (WebBrowserSettingsActivity) searchEngineDialog.getActivity();
                // With the fragment detached nothing happens, not even a dismiss.
                if (activity != null) {
                    searchEngineDialog.dismissSafely(activity);
                    String[] items = (String[]) this.data;
                    // which is the tapped row's index into data: with choices {A, B, C}, tapping
                    // the second row stores B. A negative button code would throw here.
                    String engine = items[which];
                    // Mode 0 is MODE_PRIVATE. apply() writes the choice to disk asynchronously,
                    // while the in-memory value updates at once.
                    SharedPreferences sharedPreferences = activity.getSharedPreferences("secure_browser", 0);
                    android.content.SharedPreferences.Editor editor;
                    if (sharedPreferences == null) {
                        editor = null;
                    } else {
                        editor = sharedPreferences.edit();
                    }
                    if (editor != null) {
                        editor.putString("search_engine", engine);
                        editor.apply();
                    }

                    // The settings list is rebuilt after saving so it shows the new engine.
                    activity.buildSettingsList();
                }
            }
        }

    }


}
