package app.photomap;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import ora.lib.garvevel.ui.activity.GarveVelLocationActivity;
import ora.lib.garvevel.ui.activity.GarveVelMainActivity;

/**
 * @brief Opens the location screen for a photo.
 */
public final class OpenLocationClickListener implements View.OnClickListener {
    public final Context context;
    public final String photoPath;
    public final double longitude;
    public final double latitude;

    /**
     * @brief Constructs click listener with photo path and coordinates.
     */
    public OpenLocationClickListener(Context context, String photoPath, double longitude, double latitude) {
        this.context = context;
        this.photoPath = photoPath;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    /**
     * The extra keys must match the ones GarveVelLocationActivity reads. Note that longitude
     * is put before latitude. The static read has no effect.
     */
    @Override
    public void onClick(View view) {
        int defaultValue = GarveVelMainActivity.LocationDetailSheet.defaultValue;
        Intent intent = new Intent(this.context, GarveVelLocationActivity.class);
        intent.putExtra("photo_path", this.photoPath);
        intent.putExtra("location_longitude", this.longitude);
        intent.putExtra("location_latitude", this.latitude);
        this.context.startActivity(intent);
    }
}
