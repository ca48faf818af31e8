/*
 * Turns a news item into a standard system notification, with an optional big picture. The item is
 * either given to the constructor or loaded lazily from DelayedNewsStorage by shouldRemind or
 * createInput. It then stays in newsInput, so whichever of those runs later reuses it. After a
 * successful show, onShown clears the stored delayed item. The title, content URL, tracking id and
 * delayed flag travel as extras that show() attaches to the landing intent.
 */
package app.notify;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.bumptech.glide.RequestBuilder;

import java.util.HashMap;
import java.util.concurrent.ExecutionException;

import analytics.AnalyticsTracker;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import logging.Logger;
import news.DelayedNews;
import newsstorage.DelayedNewsStorage;
import notification.NotificationBuilder;
import app.remoteconfig.RemoteConfig;

import phone.clean.master.battery.antivirus.ora.R;

public final class NewsReminder extends NotificationReminder {
    public static final Logger logger = Logger.getLogger(NewsReminder.class);
    public final boolean newsTypeIsDelayed;
    public DelayedNews newsInput;

    public NewsReminder(Context context) {
        super(context, true);
        newsTypeIsDelayed = true;
    }

    public NewsReminder(Context context, DelayedNews delayedNews, boolean isDelayed) {
        super(context, true);
        newsInput = delayedNews;
        newsTypeIsDelayed = isDelayed;
    }

    @Override
    public final int getNotificationId() {
        return 230531;
    }

    @Override
    public final boolean isEnabled() {
        return RemoteConfig.getInstance().getBoolean("notify", "IsNewsNotificationEnabled", false);
    }

    @Override
    public final boolean shouldRemind() {
        if (!isEnabled()) {
            return false;
        }
        // Loading here caches the item, so createInput finds it without a second read.
        if (newsInput == null) {
            newsInput = DelayedNewsStorage.loadDelayedNews(this.mContext);
        }
        return newsInput != null;
    }

    @Override
    public final String getTypeName() {
        return "News";
    }

    @Override
    public final void onShown(boolean shown) {
        if (shown) {
            // Clears the stored item only when the notification was posted; a failed show leaves
            // it for a later try.
            DelayedNewsStorage.clearDelayedNews(this.mContext, null);
        }
    }

    @Override
    public final NotificationBuilder createInput() {
        if (newsInput == null) {
            newsInput = DelayedNewsStorage.loadDelayedNews(mContext);
        }
        if (newsInput == null) {
            logger.warn("==> getNotificationRemindInput: please use method[shouldRemind] to check should show this remind ", null);
            return null;
        }
        String title = newsInput.title;
        String text = newsInput.text;
        NotificationBuilder notificationInput = new NotificationBuilder(title, text);
        // Switches show() to the standard layout, which is where the big picture below is used.
        notificationInput.customLayout = false;
        notificationInput.smallIconRes = R.drawable.keep_ic_notification;
        notificationInput.feature = "news";
        Bundle params = new Bundle();
        params.putString("news://news_title", newsInput.title);
        params.putString("news://contnet_url", newsInput.contentUrl);
        params.putString("news://tracking_id", newsInput.trackingId);
        params.putBoolean("news://is_delayed", newsTypeIsDelayed);
        notificationInput.extras = params;

        if (newsInput.imageUrl != null) {
            try {
                RequestBuilder<Bitmap> request = Glide.with(mContext).asBitmap()
                        .load(newsInput.imageUrl);
                RequestBuilder<Bitmap> requestBuilder = request
                        .timeout(5000);
                // Integer.MIN_VALUE for width and height is Glide's marker for the original image
                // size, and the 5000 ms timeout bounds the request.
                FutureTarget<Bitmap> target = requestBuilder.submit(Integer.MIN_VALUE, Integer.MIN_VALUE);
                // Blocks until the picture has been loaded
                Bitmap bitmap = target.get();

                if (bitmap != null) {
                    notificationInput.bigPicture = bitmap;
                }
            } catch (ExecutionException | InterruptedException e) {
                // A failed or interrupted load is logged, and the notification is still returned,
                // just without a picture.
                logger.error("==> getNotificationRemindInput ", e);
            }
        }
        return notificationInput;
    }

    @Override
    public final void reportShown() {
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        HashMap map = androidx.activity.o_2.n("content_type", "News");
        map.put("is_delayed", newsTypeIsDelayed);
        tracker.trackEvent("notification_reminder", map);
    }
}
