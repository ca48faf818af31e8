/*
 * Glide loader that turns a PackageNameProvider into a PNG InputStream of that installed package's
 * icon. buildLoadData creates a PackageIconFetcher and sets its model before returning it with the
 * model as cache key. The fetcher asks PackageManager for the icon, draws it onto a bitmap if
 * needed, PNG-encodes it into memory and passes Glide the stream. A package that is not installed
 * is logged and reported as a load failure. The factory at the bottom is what OraGlideModule
 * registers.
 */
package ora.lib.common.glide;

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

import glide.transform.PackageNameProvider;

public final class PackageIconModelLoader implements ModelLoader<PackageNameProvider, InputStream> {
    private static final Logger2 LOG = new Logger2("IconModelLoader");

    @Override
    public boolean handles(PackageNameProvider model) {
        // Every package-name model is accepted; unknown packages fail inside loadData instead.
        return true;
    }

    @Override
    public LoadData<InputStream> buildLoadData(PackageNameProvider model,
                                               int width,
                                               int height,
                                               Options options) {
        PackageIconFetcher fetcher = new PackageIconFetcher();
        // loadData reads this field, so it must be set before Glide starts the fetch.
        fetcher.model = model;
        return new LoadData<>(model, fetcher);
    }

    final static class PackageIconFetcher implements DataFetcher<InputStream> {
        private PackageNameProvider model;
        private ByteArrayInputStream stream;

        @Override
        public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
            try {
                // Throws NameNotFoundException when no package with that name is installed; this
                // is caught below.
                Drawable drawable = AppContext.instance.getPackageManager().getApplicationIcon(model.getPackageName());

                Bitmap b;
                // A BitmapDrawable is encoded as is. Any other drawable is drawn at its intrinsic
                // size, so a 48×48 adaptive icon yields a 48×48 bitmap.
                if (drawable instanceof BitmapDrawable) {
                    b = ((BitmapDrawable) drawable).getBitmap();
                } else {
                    b = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(b);
                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable.draw(canvas);
                }

                ByteArrayOutputStream out = new ByteArrayOutputStream();
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
                // Kept in a field so cleanup can close the stream after Glide has consumed it.
                stream = new ByteArrayInputStream(out.toByteArray());
                callback.onDataReady(stream);
            } catch (PackageManager.NameNotFoundException e) {
                // The failure is logged before Glide is told, so a missing package leaves a trace
                // in the log.
                LOG.warn(null, e);
                callback.onLoadFailed(e);
            }
        }

        @Override
        public void cleanup() {
            // Closes the in-memory stream once Glide is done with the fetch.
            IoUtils.closeQuietly(stream);
        }

        @Override
        public void cancel() {
        }

        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }

        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }
    }

    public static final class PackageIconLoaderFactory implements ModelLoaderFactory<PackageNameProvider, InputStream> {
        @Override
        public ModelLoader<PackageNameProvider, InputStream> build(MultiModelLoaderFactory unused) {
            // A new stateless loader is returned for each build.
            return new PackageIconModelLoader();
        }

        @Override
        public void teardown() {
        }
    }
}
