/*
 * Wraps a Glide RequestManager tied to the activity passed to with, and builds one request in the
 * mutable request field. Each step except into replaces request with the builder Glide returns and
 * returns this, so the calls chain. into starts the load.
 */
package imageload;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * One Glide image load for a screen: with names the screen, load the model (such as an app whose
 * icon is shown), then the options, then into the view.
 */
public final class ImageRequests {
    public final RequestManager manager;
    public RequestBuilder<Drawable> request;

    private ImageRequests(RequestManager manager) {
        this.manager = manager;
    }

    public static ImageRequests with(FragmentActivity activity) {
        return new ImageRequests(Glide.with(activity));
    }

    public ImageRequests load(Object model) {
        // Must run before applyDefaults or placeholder, because both read request, which is null
        // until load sets it.
        request = manager.load(model);
        return this;
    }

    /** The app's usual options for small icons: cached as loaded, shown without a fade. */
    public ImageRequests applyDefaults() {
        request = request.diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate();
        return this;
    }

    public ImageRequests placeholder(int drawableRes) {
        // The stored builder is the one Glide returned, so later steps build on it.
        request = request.placeholder(drawableRes);
        return this;
    }

    public void into(ImageView view) {
        // Starts the load; Glide clears any earlier request on the same view.
        request.into(view);
    }
}
