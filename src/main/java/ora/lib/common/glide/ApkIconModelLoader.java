/*
 * Glide loader that turns a PathProvider pointing at an APK file into a PNG InputStream of that
 * package's icon. buildLoadData wraps each path in an ApkIconFetcher, using the path itself as the
 * cache key. The fetcher parses the archive with PackageManager, resolves the icon, draws it to a
 * bitmap if needed, and PNG-encodes it into memory. It then hands Glide a byte stream, which
 * cleanup closes. OraGlideModule registers the factory at the bottom of this file for PathProvider
 * to InputStream.
 */
package ora.lib.common.glide;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

import util.IoUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import app.analytics.AppContext;
import app.analytics.Logger2;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import glide.transform.PathProvider;

// Loads the icon of an APK file on storage as a PNG stream
public final class ApkIconModelLoader implements ModelLoader<PathProvider, InputStream> {
    static {
        String tag = Logger2.TAG;
    }

    @Override
    public boolean handles(PathProvider path) {
        // Every PathProvider is accepted, even one that is not an APK; such a path fails inside
        // loadData instead.
        return true;
    }

    @Override
    public LoadData<InputStream> buildLoadData(PathProvider path,
                                               int width,
                                               int height,
                                               Options options) {
        // The PathProvider doubles as the Glide cache key, so two equal paths share cached icons.
        return new LoadData<>(path, new ApkIconFetcher(path));
    }


    static final class ApkIconFetcher implements DataFetcher<InputStream> {
        private final PathProvider model;
        private ByteArrayInputStream stream;

        ApkIconFetcher(PathProvider model) {
            this.model = model;
        }

        @Override
        public void loadData(Priority p,
                             DataCallback<? super InputStream>  dataCall) {
            PathProvider path = model;
            try {
                PackageManager mgr = AppContext.instance.getApplicationContext().getPackageManager();
                // Flags 0 request only the basic package info. A file that cannot be parsed
                // returns null, which is turned into NameNotFoundException so it takes the same
                // failure path.
                PackageInfo pkgInfo = mgr.getPackageArchiveInfo(path.getPath(),
                        0);

                if (pkgInfo == null) {
                    throw new PackageManager.NameNotFoundException("Path: " + path.getPath());
                }
                ApplicationInfo info = pkgInfo.applicationInfo;
                // Point the application info at the archive file
                info.sourceDir = path.getPath();
                info.publicSourceDir = path.getPath();

                Drawable drwb = mgr.getApplicationIcon(pkgInfo.applicationInfo);

                Bitmap icon;

                // A BitmapDrawable's own bitmap is encoded directly, with no copy or redraw.
                if (drwb instanceof BitmapDrawable) {
                    icon = ((BitmapDrawable) drwb).getBitmap();
                } else {
                    // Draw other drawables onto a new bitmap
                    icon = Bitmap.createBitmap(drwb.getIntrinsicWidth(), drwb.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Canvas context = new Canvas(icon);
                    // The bounds match the canvas, so the drawable fills a bitmap of its intrinsic
                    // size; for example, a 96×96 vector icon becomes a 96×96 bitmap.
                    drwb.setBounds(0, 0, context.getWidth(), context.getHeight());
                    drwb.draw(context);
                }

                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // PNG is lossless and keeps transparency; the quality argument of 100 does not
                // change PNG output.
                icon.compress(Bitmap.CompressFormat.PNG, 100, out);
                // Kept in a field so cleanup can close it after Glide has read it.
                stream = new ByteArrayInputStream(out.toByteArray());
                dataCall.onDataReady(stream);
            } catch (PackageManager.NameNotFoundException e) {
                dataCall.onLoadFailed(e);
            }
        }

        @Override
        public void cleanup() {
            IoUtils.closeQuietly(stream);
        }

        @Override
        public void cancel() {
        }

        @Override
        public DataSource getDataSource() {
            // Tells Glide the bytes were produced on the device rather than fetched remotely.
            return DataSource.LOCAL;
        }

        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }
    }

    static final class ApkIconLoaderFactory implements ModelLoaderFactory<PathProvider, InputStream> {
        @Override
        public ModelLoader<PathProvider, InputStream> build(MultiModelLoaderFactory unused) {
            // Each build returns a new loader; the loader keeps no state of its own.
            return new ApkIconModelLoader();
        }

        @Override
        public void teardown() {
        }
    }
}
