// Stand-in for AppLovin's ImageViewUtils (the SDK is not served here): it shows the image at the
// URI in the view.
package com.applovin.impl.sdk.utils;

import android.net.Uri;
import android.widget.ImageView;

public class ImageViewUtils {
    public static void g(Uri uri, ImageView imageView) {
        b(uri, imageView);
    }

    public static void b(Uri uri, ImageView imageView) {
        if (imageView != null) {
            imageView.setImageURI(uri);
        }
    }
}
