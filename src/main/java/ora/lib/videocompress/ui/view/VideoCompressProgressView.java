/*
 * Shows a video thumbnail together with a ProgressFrameView, both inflated from one layout into
 * this FrameLayout; setProgress forwards to the frame and setVideoInfo loads the thumbnail.
 */
package ora.lib.videocompress.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import ora.lib.videocompress.model.VideoInfo;

import phone.clean.master.battery.antivirus.ora.R;

import app.foreground.SystemUtils;

import glide.transform.CustomRequestManager;

public class VideoCompressProgressView extends FrameLayout {

    public final ProgressFrameView progressView;

    public final ImageView thumbView;

    public final int screenWidth;

    public VideoCompressProgressView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);

        // Inflating with this as root and attach set to true makes the inflated views children of
        // this view, so the ids below are looked up inside it.
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_progress_video_compress, this, true);
        progressView = contentView.findViewById(R.id.v_progress_view);
        thumbView = contentView.findViewById(R.id.iv_video_thumb);

        screenWidth = SystemUtils.getScreenSize(context).x;
    }

    public void setProgress(int value) {
        progressView.setProgress(value);
    }

    /**
     * Loads the image from videoInfo.data, centre-cropped; the cast holds only if the app's Glide
     * setup returns a CustomRequestManager.
     */
    public void setVideoInfo(VideoInfo videoInfo) {
        ((CustomRequestManager) Glide.with(this)).loadFromString(videoInfo.data).centerCrop().into(thumbView);
    }
}
