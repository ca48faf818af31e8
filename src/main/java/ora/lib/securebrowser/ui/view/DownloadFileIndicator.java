/*
 * Small indicator that reflects a download's state: a numeric status picks which of three child
 * views show, and update fills in either the file image or the progress ring. setStatus only
 * toggles visibility, and update calls it first so the visibility check that follows sees the new
 * state. The view starts with status 8, showing the icon.
 */
package ora.lib.securebrowser.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welvelix.common.ui.view.CircularProgressBar;

import phone.clean.master.battery.antivirus.ora.R;

import app.tabs.DownloadItem;

public class DownloadFileIndicator extends FrameLayout {
    public ImageView iconView;
    public CircularProgressBar progressBar;
    public ImageView pausedIconView;

    public int status;

    public DownloadFileIndicator(final Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            View view = inflater.inflate(R.layout.view_browser_download_file_indicator, this);

            iconView = (ImageView)view.findViewById(R.id.iv_icon);
            progressBar = (CircularProgressBar)view.findViewById(R.id.pb_downloading);
            pausedIconView = (ImageView)view.findViewById(R.id.iv_paused);
            this.setStatus(8);
        }
    }

    private void setStatus(int status) {
        this.status = status;
        // Code 2 shows only the ring, code 4 the ring with the paused image on top, and any other
        // code just the icon.
        if (status == 2) {
            iconView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            pausedIconView.setVisibility(View.GONE);
        } else if (status == 4) {
            iconView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            pausedIconView.setVisibility(View.VISIBLE);
        } else {
            iconView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            pausedIconView.setVisibility(View.GONE);
        }
    }

    public final void update(DownloadItem tracker) {
        setStatus(tracker.status);
        int status = tracker.status;
        if (status != 2 && status != 4) {
            // Only code 8 with an image file loads the file at path, center-cropped with the
            // generic file drawable as placeholder; every other case gets the generic drawable.
            if (status == 8 && tracker.isImage) {
                Glide.with(getContext()).load(tracker.path)
                        .centerCrop().placeholder(R.drawable.ic_vector_browser_file).into(iconView);
            } else {
                Glide.with(getContext()).load(R.drawable.ic_vector_browser_file).into(iconView);
            }
        } else if (progressBar.getVisibility() == View.VISIBLE) {
            long totalBytes = tracker.totalSize;
            if (totalBytes > 0L) {
                progressBar.setIndeterminate(false);
                progressBar.setMax(100);
                // Computed in float, then truncated: 512 of 2048 bytes gives 0.25 times 100, so
                // 25.
                progressBar.setProgress((int) ((float) tracker.downloadedSize / (float) totalBytes * 100.0F));
            } else if (status == 2) {
                progressBar.setIndeterminate(true);
            } else {
                progressBar.setIndeterminate(false);
                progressBar.setProgress(0);
            }
        }
    }
}
