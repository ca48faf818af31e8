/*
 * Refuses a page's geolocation request for one origin by invoking the WebView callback with allow
 * and retain both false. Because the denial is not retained, the page can ask again later.
 */
package app.ui.dialog;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

public final class GeolocationDenyClickListener implements DialogInterface.OnClickListener {
    public final GeolocationPermissions.Callback geolocationCallback;
    public final String origin;

    public GeolocationDenyClickListener(String origin, GeolocationPermissions.Callback geolocationCallback) {
        this.geolocationCallback = geolocationCallback;
        this.origin = origin;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.geolocationCallback.invoke(this.origin, false, false);
    }
}
