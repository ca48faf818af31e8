/*
 * Maps a page URL to a per-host PNG path under the app's files directory, writes bitmaps to that
 * path and later loads them into image views with Glide. getFavIconFile is the one mapping that
 * both saving and showing use, so the two always agree on the path. A null file from it means the
 * URL has no host: saving then does nothing and showing falls back to the default.
 */
package browser;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Favicons of visited sites, saved as PNG files under files/favicons, one per host. Showing one
 * falls back to the given default drawable when the URL has no host or no icon was saved.
 */
public final class FavIconLoader {

    private FavIconLoader() {
    }

    public static File getFavIconFile(Context context, String url) {
        String host = url == null ? null : Uri.parse(url).getHost();
        if (host == null || host.isEmpty()) {
            return null;
        }
        return new File(new File(context.getFilesDir(), "favicons"), host + ".png");
    }

    public static void saveFavIcon(Context context, String url, Bitmap bitmap) {
        File file = getFavIconFile(context, url);
        if (file == null || bitmap == null) {
            return;
        }
        File dir = file.getParentFile();
        // This creates the favicons folder on the first save. If creating it fails, the icon is
        // dropped without notice.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException ignored) {
            // A failure while writing or closing can leave a partial file, which is deleted so
            // that showFavIcon won't load it.
            file.delete();
        }
    }

    public static void showFavIcon(int defaultResId, ImageView imageView, String url) {
        Context context = imageView.getContext();
        File file = getFavIconFile(context, url);
        if (file == null || !file.exists()) {
            // Clearing cancels any earlier Glide request into the same view, so a late load can't
            // replace the default in a reused view.
            Glide.with(context).clear(imageView);
            imageView.setImageResource(defaultResId);
            return;
        }
        // Keying the cache on the file's modification time makes a newly saved icon show up even
        // though its path is unchanged.
        Glide.with(context).load(file).signature(new ObjectKey(file.lastModified()))
                .placeholder(defaultResId).error(defaultResId).into(imageView);
    }

    public static void load(int defaultResId, ImageView imageView, String url) {
        showFavIcon(defaultResId, imageView, url);
    }
}
