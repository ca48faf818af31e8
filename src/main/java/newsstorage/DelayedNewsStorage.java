/*
 * Static helpers that store at most one news item as a JSON string in private preferences and read
 * it back. Reads and writes go through getDelayedNews and setDelayedNews, and the other three
 * methods only forward to them.
 */
package newsstorage;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import app.analytics.Logger2;
import news.DelayedNews;

/**
 * Keeps the one news item that arrived while the device was locked (the "delayed_news" entry of
 * the "news" preferences) until it is sent; setting null clears it.
 */
public final class DelayedNewsStorage {
    public static final Logger2 LOG = Logger2.create(DelayedNewsStorage.class);

    private DelayedNewsStorage() {
    }

    public static DelayedNews getDelayedNews(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("news", Context.MODE_PRIVATE);
        // A missing entry, or missing preferences, gives null and skips JSON parsing.
        String stored = prefs == null ? null : prefs.getString("delayed_news", null);
        if (stored == null) {
            return null;
        }
        try {
            return DelayedNews.fromJson(new JSONObject(stored));
        } catch (JSONException e) {
            LOG.error("Fail to read the delayed news", e);
            return null;
        }
    }

    public static void setDelayedNews(Context context, DelayedNews news) {
        SharedPreferences prefs = context.getSharedPreferences("news", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs == null ? null : prefs.edit();
        if (editor == null) {
            return;
        }
        if (news == null) {
            editor.remove("delayed_news");
        } else {
            try {
                editor.putString("delayed_news", news.toJson().toString());
            } catch (JSONException e) {
                LOG.error("Fail to store the delayed news", e);
                return;
            }
        }
        // apply writes asynchronously, so a read straight afterwards in this process already sees
        // the new value.
        editor.apply();
    }

    public static DelayedNews loadDelayedNews(Context context) {
        return getDelayedNews(context);
    }

    public static void save(Context context, DelayedNews news) {
        setDelayedNews(context, news);
    }

    /**
     * The news argument is not used; the stored entry is removed whatever item is passed.
     */
    public static void clearDelayedNews(Context context, DelayedNews news) {
        setDelayedNews(context, null);
    }
}
