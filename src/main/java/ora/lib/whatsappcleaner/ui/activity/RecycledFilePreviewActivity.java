/*
 * Full-screen preview of one recycled file. It takes the uuid passed in the intent, resolves it to
 * a File through RecycleBinDirs, shows the file's size and loads the file into a zoomable
 * PhotoView with Glide.
 */
package ora.lib.whatsappcleaner.ui.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;

import app.ui.click.ActionClickListener;

import java.io.File;

import app.cleaner.listener.NavigationClickListener;

import phone.clean.master.battery.antivirus.ora.R;

import mvp.BaseView;

import app.support.RecycleBinDirs;

import app.foreground.StringUtils;

public class RecycledFilePreviewActivity extends base.activity.BaseFinishActivity<BaseView> {
    public boolean animating = false;
    public boolean controlsVisible = true;
    public String recycledPhotoUuid;
    public ViewGroup titleBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN, set as both flag and mask to hide
        // the status bar.
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_recycled_photo_preview);

        recycledPhotoUuid = getIntent().getStringExtra("recycled_photo_uuid");
        titleBar = findViewById(R.id.title_bar);

        findViewById(R.id.iv_back).setOnClickListener(new NavigationClickListener(this, 27));

        TextView sizeView = findViewById(R.id.tv_size);
        File file = RecycleBinDirs.getWhatsappFile(this, recycledPhotoUuid);
        // File.length returns 0 for a file that does not exist, so a missing file shows a zero
        // size rather than failing here.
        sizeView.setText(StringUtils.formatSize(1, file.length()));

        PhotoView photoView = findViewById(R.id.photo_view);
        photoView.setOnClickListener(new ActionClickListener(this, 20));

        com.bumptech.glide.Glide.with(this).load(file).into(photoView);
    }
}
