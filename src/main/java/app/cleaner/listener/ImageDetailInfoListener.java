/*
 * Opens a details panel for the image the viewer currently shows. onInfoClick reads the activity's
 * currentFile and turns its name, path, size and modification time into label/value pairs. It
 * binds those pairs to an InfoAdapter in a freshly inflated layer and adds that layer on top of
 * the activity's content root. One shared ImageTouchListener on both the layer and its list makes
 * any touch hide the panel again.
 */
package app.cleaner.listener;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;

import app.foreground.StringUtils;

import ora.lib.whatsappcleaner.ui.activity.WhatsAppCleanerImageViewActivity;

import phone.clean.master.battery.antivirus.ora.R;

public final class ImageDetailInfoListener implements TitleBar.OnActionClickListener {
    public final WhatsAppCleanerImageViewActivity activity;

    public ImageDetailInfoListener(WhatsAppCleanerImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInfoClick(View view) {
        WhatsAppCleanerImageViewActivity imageActivity = activity;
        ArrayList details = new ArrayList();
        details.add(new Pair(imageActivity.getString(R.string.detail_name), imageActivity.currentFile.name));
        details.add(new Pair(imageActivity.getString(R.string.detail_path), imageActivity.currentFile.path));
        details.add(new Pair(imageActivity.getString(R.string.detail_file_size), StringUtils.formatSize(1, imageActivity.currentFile.size)));
        // The value under the taken-time label is the file's lastModified, rendered in the device
        // locale with the date, year and time flags combined.
        String takenTime = android.text.format.DateUtils.formatDateTime(imageActivity, imageActivity.currentFile.lastModified, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE);
        details.add(new Pair(imageActivity.getString(R.string.detail_taken_time), takenTime));
        ViewGroup contentView = (ViewGroup) imageActivity.findViewById(android.R.id.content);
        // One listener instance serves both the layer and the list inside it, so a touch on either
        // hides the panel.
        ImageTouchListener touchListener = new ImageTouchListener(imageActivity);
        View infoView = (ViewGroup) View.inflate(imageActivity, R.layout.view_layer_photo_detail_info, (ViewGroup) null);
        infoView.setOnTouchListener(touchListener);
        ListView infoList = (ListView) infoView.findViewById(R.id.lv_infos);
        infoList.setOnTouchListener(touchListener);
        WhatsAppCleanerImageViewActivity.InfoAdapter infoAdapter = new WhatsAppCleanerImageViewActivity.InfoAdapter();
        Context appContext = imageActivity.getApplicationContext();
        // The adapter's items, row layout and inflater are assigned directly as fields before
        // setAdapter hands the adapter to the list.
        infoAdapter.items = details;
        infoAdapter.itemLayoutRes = R.layout.list_item_photo_detail_info;
        infoAdapter.inflater = (LayoutInflater) appContext.getSystemService("layout_inflater");
        infoList.setAdapter(infoAdapter);
        // The panel is recorded on the activity before attaching, and the layer is added only when
        // the content root was found.
        imageActivity.infoPanel = infoView;
        if (contentView != null) {
            contentView.addView(infoView);
        }

    }
}
