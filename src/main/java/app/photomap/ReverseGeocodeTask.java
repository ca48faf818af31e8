/*
 * Looks up a street address for a coordinate and shows it in a TextView. run blocks on the
 * Geocoder, asks for at most one result and keeps that result's first address line. It then posts
 * a UiTaskRunnable with the view and the text to the main looper. An IOException is logged and the
 * empty text is still posted, so the view is updated either way.
 */
package app.photomap;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import app.analytics.Logger2;
import app.location.LocationLogs;
import app.support.UiTaskRunnable;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import ora.lib.garvevel.ui.activity.GarveVelMainActivity;

/**
 * @brief Resolves address via reverse geocoding on background thread.
 *
 * Calls `Geocoder.getFromLocation(...)` off the main thread, then posts UI update.
 */
public final class ReverseGeocodeTask implements java.lang.Runnable {
    public final Context context;
    public final double longitude;
    public final double latitude;
    public final TextView addressView;

    /**
     * @brief Constructs runnable for background reverse geocoding.
     */
    public ReverseGeocodeTask(Context context, double lng, double lat, TextView view) {
        this.context = context;
        this.longitude = lng;
        this.latitude = lat;
        this.addressView = view;
    }

    @Override
    public void run() {
        Context context = this.context;
        double longitude = this.longitude;
        double latitude = this.latitude;

        int defaultValue = GarveVelMainActivity.LocationDetailSheet.defaultValue;
        Logger2 logger = LocationLogs.logger;

        // The text stays empty when the lookup returns null or no results, or when it throws.
        String address = "";

        try {
            Geocoder geocoder = new Geocoder(context, Locale.getDefault());
            // Geocoder takes latitude first, which is the reverse of the constructor's
            // longitude-then-latitude order.
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                address = addresses.get(0).getAddressLine(0);
            }
        } catch (IOException e) {
            LocationLogs.logger.error((String) null, e);
        }

        Handler handler = new Handler(Looper.getMainLooper());
        UiTaskRunnable updateTask = new UiTaskRunnable(this.addressView, address);
        handler.post(updateTask);
    }
}
