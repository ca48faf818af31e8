/*
 * Glide target that receives the icon bitmap at the requested size, draws it onto the caller's
 * canvas with the caller's paint, and then shows the caller's bitmap in the preview's battery
 * image. The caller prepares canvas, paint and bitmap before loading starts and hands them in
 * together. The paint's settings decide how the icon blends with what the canvas already holds.
 */
package widgetchart;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import ora.lib.widget.view.BatteryInfoWidgetView;

/**
 * Receives the battery icon for the battery info preview and draws it over the filled level bar
 * with the given paint, so the bar shows through the icon's shape; the result is shown in the
 * preview.
 */
public final class IconLoadListener extends CustomTarget<Bitmap> {
    public final BatteryInfoWidgetView view;
    public final int width;
    public final int height;
    public final Canvas canvas;
    public final Paint paint;
    public final Bitmap bitmap;

    public IconLoadListener(BatteryInfoWidgetView view, int width, int height, Canvas canvas, Paint paint, Bitmap bitmap) {
        // Passing the size to CustomTarget makes Glide deliver the icon at width by height rather
        // than at a size measured from a view.
        super(width, height);
        this.view = view;
        this.width = width;
        this.height = height;
        this.canvas = canvas;
        this.paint = paint;
        this.bitmap = bitmap;
    }

    @Override
    public final void onResourceReady(Bitmap icon, Transition<? super Bitmap> transition) {
        // A null source rect draws the whole icon, scaled into a width-by-height box at the canvas
        // origin.
        canvas.drawBitmap(icon, null, new Rect(0, 0, width, height), paint);
        view.batteryImage.setImageBitmap(bitmap);
    }

    /**
     * Nothing is released on clear; the composed bitmap already shown in the preview stays in
     * place.
     */
    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }
}
