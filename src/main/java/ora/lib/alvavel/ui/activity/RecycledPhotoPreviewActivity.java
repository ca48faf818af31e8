/*
 * Full-screen preview of one recycled photo, chosen by the "recycled_photo_uuid" extra. The photo
 * file sits in the directory from RecycleBinDirs.getAlvaVelDir under that uuid; its size is shown,
 * and Glide loads it into a zoomable PhotoView. Back and photo taps go to listener classes that
 * get the activity, so they can read and change the public fields.
 */
package ora.lib.alvavel.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;

import activitybase.BaseActivity;

import callback.PreviewBackClickListener;
import callback.PreviewPhotoClickListener;

import com.bumptech.glide.Glide;

import java.io.File;

import phone.clean.master.battery.antivirus.ora.R;

import app.support.RecycleBinDirs;

import util.SizeUtils;

public class RecycledPhotoPreviewActivity extends BaseActivity {

    public ViewGroup titleBarContainer;
    public String uuid;
    public boolean zoomed = false;
    public boolean showingBars = true;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //full screen and hide status bar
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_recycled_photo_preview);

        Intent intent = getIntent();
        // No null check: without this extra, building the File below throws NullPointerException.
        uuid = intent.getStringExtra("recycled_photo_uuid");

        titleBarContainer = findViewById(R.id.title_bar);

        View backView = findViewById(R.id.iv_back);
        backView.setOnClickListener(new PreviewBackClickListener(this));

        TextView sizeView = findViewById(R.id.tv_size);
        // The file name is the uuid itself, inside the directory from RecycleBinDirs.
        File file = new File(RecycleBinDirs.getAlvaVelDir(this), uuid);
        // File.length returns 0 when the file is missing, so a missing photo shows a zero size.
        sizeView.setText(SizeUtils.formatSize(file.length()));

        PhotoView photoView = findViewById(R.id.photo_view);
        photoView.setOnClickListener(new PreviewPhotoClickListener(this));
        Glide.with(this).load(file).into(photoView);
    }
}
