/*
 * Each with overload picks a Glide RequestManager scoped to its host, and load wraps Glide's
 * builder in a new Request. Request methods replace that builder with the one Glide returns and
 * return this, so the calls chain until into starts the load. The ImageLoader holds nothing but
 * the manager and can be reused for many loads.
 */
package imageloader;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import app.analytics.Logger2;

/**
 * The app's image loading entry point, over Glide: ImageLoader.with(host).load(model), then
 * optional placeholder or withDefaults, then into(imageView). Loads follow the host's lifecycle.
 */
public final class ImageLoader {
    public static final Logger2 LOG = Logger2.create(ImageLoader.class);
    public final RequestManager requestManager;

    private ImageLoader(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    public static ImageLoader with(Context context) {
        // Glide ties the load to an activity when the context resolves to one, and otherwise to
        // the application's lifetime.
        return new ImageLoader(Glide.with(context));
    }

    public static ImageLoader with(Activity activity) {
        return new ImageLoader(Glide.with(activity));
    }

    public static ImageLoader with(Fragment fragment) {
        // Loads pause and clear with the fragment's lifecycle, not with its activity's.
        return new ImageLoader(Glide.with(fragment));
    }

    public Request load(Object model) {
        // Every call builds a fresh Request, so several independent loads can come from one
        // ImageLoader.
        return new Request(requestManager.load(model));
    }

    /** One load being set up. */
    public static final class Request {
        public RequestBuilder<Drawable> builder;

        Request(RequestBuilder<Drawable> builder) {
            this.builder = builder;
        }

        public Request placeholder(int resId) {
            // resId is shown while the load runs; the returned builder is stored so later steps
            // build on it.
            builder = builder.placeholder(resId);
            return this;
        }

        /** The look of a thumbnail: cropped to fill its view. */
        public Request withDefaults() {
            // Scales to cover the whole view and keeps the aspect ratio, cutting off what
            // overflows.
            builder = builder.centerCrop();
            return this;
        }

        public void into(ImageView imageView) {
            builder.into(imageView);
        }
    }
}
