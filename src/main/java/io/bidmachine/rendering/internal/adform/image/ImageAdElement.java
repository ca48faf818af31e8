/*
 * Shows a static image as an ad element. The constructor creates an ImageView and, if the params'
 * placeholder converts to a bitmap, shows it at once. load() reports the element ready straight
 * away and then, only when a source is set, asks the content repository to preload the image. On
 * success BitmapCallback puts the loaded bitmap into the same view, replacing the placeholder; on
 * error nothing changes.
 */
package io.bidmachine.rendering.internal.adform.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import io.bidmachine.rendering.internal.ImageUtils;
import io.bidmachine.rendering.internal.adform.AdElement;
import io.bidmachine.rendering.internal.adform.AdElementListener;
import io.bidmachine.rendering.internal.event.EventTracker;
import io.bidmachine.rendering.internal.repository.ContentRepository;
import io.bidmachine.rendering.internal.repository.RepositoryCallback;
import io.bidmachine.rendering.model.AdElementParams;
import io.bidmachine.rendering.model.Error;
import io.bidmachine.rendering.model.MediaSource;

public class ImageAdElement extends AdElement {

    final ImageView imageView;

    public ImageAdElement(@NonNull Context context, @NonNull ContentRepository repository, @NonNull AdElementParams params, @NonNull AdElementListener listener, @NonNull EventTracker eventTracker) {
        super(context, repository, params, listener, eventTracker);
        imageView = new ImageView(context);
        Bitmap placeholder = ImageUtils.toBitmap(params.getPlaceholder());
        if (placeholder != null) {
            imageView.setImageBitmap(placeholder);
        }
    }

    @Override
    public void load() {
        // Readiness is reported before any fetch, so the element can be shown with its placeholder
        // or an empty view. An empty source stops here after that report.
        getListener().onAdReady(this);

        String source = getParams().getSource();
        if (TextUtils.isEmpty(source)) {
            return;
        }
        MediaSource mediaSource = new MediaSource(source, MediaSource.DeliveryType.PRELOAD);
        getRepository().loadImage(getContext(), mediaSource, new BitmapCallback());
    }

    @Override
    public View getView() {
        return imageView;
    }

    public final class BitmapCallback implements RepositoryCallback {

        private BitmapCallback() {
        }

        @Override
        public void onSuccess(Object data) {
            // The cast relies on the repository handing a Bitmap to callbacks passed to loadImage;
            // any other type would throw ClassCastException here.
            setBitmap((Bitmap) data);
        }

        public void setBitmap(@NonNull Bitmap bitmap) {
            imageView.setImageBitmap(bitmap);
        }

        @Override
        public void onError(@NonNull Error error) {
        }
    }
}
