/*
 * Reads the Z5 parcelable stored under the lpTelemetryControlInfo intent extra, or null when
 * absent.
 */
package ui.touch;

import android.content.Intent;

import com.inmobi.media.Z5;

public final class TelemetryControlExtras
{
    public static Object getTelemetryControlInfo(Intent intent)
    {
        return intent.getParcelableExtra("lpTelemetryControlInfo", Z5.class);
    }
}
