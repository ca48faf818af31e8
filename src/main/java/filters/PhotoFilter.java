package filters;

import android.content.Context;

import java.io.File;
import java.util.function.Predicate;

import gallery.GeoPhoto;

/**
 * Picks photos for the photo privacy counts. Mode 1 passes the photos that are safe to keep: those
 * without a location, or whose file is gone. Other modes pass the photos that carry a location.
 */
public final class PhotoFilter implements Predicate<Object> {
    public final Context context;
    public final int mode;

    public PhotoFilter(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    @Override
    public boolean test(Object item) {
        boolean located = item instanceof GeoPhoto && new File(((GeoPhoto) item).path).exists()
                && (((GeoPhoto) item).latitude != 0 || ((GeoPhoto) item).longitude != 0);
        return mode == 1 ? !located : located;
    }
}
