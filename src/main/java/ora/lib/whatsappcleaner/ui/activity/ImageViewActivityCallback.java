/*
 * Keeps the image view activity so that, acting as the pager adapter's photo click listener, it
 * can work on that activity.
 */
package ora.lib.whatsappcleaner.ui.activity;

public final class ImageViewActivityCallback implements WhatsAppCleanerImageViewActivity.ImagePagerAdapter.PhotoClickListener {

    public final WhatsAppCleanerImageViewActivity activity;

    public ImageViewActivityCallback(WhatsAppCleanerImageViewActivity activity) {
        this.activity = activity;
    }

}
