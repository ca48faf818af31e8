/*
 * Once the map page has loaded, this client loads the photo as a small rounded thumbnail and
 * passes it, with the coordinates, to the page's showMap script function. The thumbnail is sent as
 * an inline PNG data URI. Nothing is sent when the photo path is empty.
 */
package ora.lib.garvevel.ui.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.transition.Transition;

import app.foreground.DimensionUtils;

import java.io.ByteArrayOutputStream;
import java.util.Locale;

public final class MapWebViewClient extends WebViewClient {
    public final String photoPath;
    public final Context context;
    public final double latitude;
    public final double longitude;

    public MapWebViewClient(String photoPath, Context context, double latitude, double longitude) {
        this.photoPath = photoPath;
        this.context = context;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // An empty or null path returns before showMap is called, so the page is never given
        // coordinates or a thumbnail.
        if (TextUtils.isEmpty(photoPath)) {
            return;
        }
        // The bitmap is scaled to 150 by 150, centre-cropped, then given corners of 5 dp, which
        // keeps the encoded string short.
        RequestBuilder requestBuilder = Glide.with(context).asBitmap().load(photoPath).override(150, 150).transform(new CenterCrop(), new RoundedCorners(DimensionUtils.dpToPx(5.0F)));
        // The same request serves as both the target's request and its options
        requestBuilder.into(new CustomTarget<Object>() {
            @Override
            public final void onLoadCleared(Drawable drawable) {
            }

            @Override
            public final void onResourceReady(Object obj, Transition transition) {
                // The thumbnail is encoded as PNG, which is lossless, so the quality value of 100
                // has no effect on the output.
                Bitmap bitmap = (Bitmap) obj;
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                // NO_WRAP keeps line breaks out of the JavaScript string literal; %f uses the root
                // locale, so the decimal separator is always a dot and the call keeps its three
                // arguments.
                webView.evaluateJavascript(String.format(Locale.ROOT, "showMap(%f, %f, 'data:image/png;base64,%s')", MapWebViewClient.this.latitude, MapWebViewClient.this.longitude, Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.NO_WRAP)), null);
            }
        });
    }
}
