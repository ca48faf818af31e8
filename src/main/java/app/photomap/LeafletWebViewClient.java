/*
 * Drives a WebView page that shows a photo's location on a Leaflet map. When the page finishes
 * loading and an image URL is set, Glide loads the image as a 150 by 150 centre-cropped bitmap
 * with rounded corners. The bitmap is encoded as a PNG data URI and passed, with the stored
 * latitude and longitude, to the page's showMap function. Navigation to URLs with the Leaflet site
 * prefix is cancelled rather than loaded.
 */
package app.photomap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.ByteArrayOutputStream;
import java.util.Locale;

import app.foreground.DimensionUtils;

/**
 * @brief WebViewClient for the Leaflet map page.
 */
public final class LeafletWebViewClient extends WebViewClient {
    public final String imageUrl;
    public final double latitude;
    public final double longitude;

    /**
     * @brief Creates client for Leaflet map loading.
     */
    public LeafletWebViewClient(String url, double lat, double lng) {
        this.imageUrl = url;
        this.latitude = lat;
        this.longitude = lng;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // With no image URL this client never calls showMap, since that call happens only in the
        // image callback.
        if (TextUtils.isEmpty(this.imageUrl)) {
            return;
        }
        Context context = webView.getContext();
        final int iconSize = 150;
        // override sets the decoded size in pixels, while the corner radius is 5 dp converted to
        // pixels.
        RequestBuilder<Bitmap> glideRequest = Glide.with(context).asBitmap()
                .load(imageUrl).override(iconSize, iconSize)
                .transform(new CenterCrop(), new RoundedCorners(DimensionUtils.dpToPx(5.0F)));
        CustomTarget<Bitmap> target = new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality argument 100 is ignored, and the transparent
                // rounded corners are kept.
                resource.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);

                // NO_WRAP leaves out line breaks, so the Base64 text stays on one line inside the
                // single-quoted script argument.
                String imageBase64 = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.NO_WRAP);
                // %f is formatted with Locale.ROOT so the decimal separator is always a dot, for
                // example 12.500000, which keeps the showMap argument list intact.
                String script = String.format(Locale.ROOT, "showMap(%f, %f, 'data:image/png;base64,%s')",
                        LeafletWebViewClient.this.latitude, LeafletWebViewClient.this.longitude, imageBase64);
                // The result callback is null, so whatever showMap returns is discarded.
                webView.evaluateJavascript(script, null);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        };
        glideRequest.into(target);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
        String url = request.getUrl().toString();
        if (!TextUtils.isEmpty(url) && url.startsWith("https://leafletjs")) {
            return true;
        }
        return super.shouldOverrideUrlLoading(webView, request);
    }
}
