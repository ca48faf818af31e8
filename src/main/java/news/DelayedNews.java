/*
 * Value object for one news item, with conversion to and from JSON so the item can be stored as a
 * string and read back. The field names map one to one to snake_case JSON keys.
 */
package news;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One news item for the news notification: its title and text, the page it opens, the id it is
 * tracked under and an optional picture. It is kept as JSON while it waits for the device to be
 * unlocked.
 */
public final class DelayedNews {
    public final String title;
    public final String text;
    public final String contentUrl;
    public final String trackingId;
    public final String imageUrl;

    public DelayedNews(String title, String text, String contentUrl, String trackingId, String imageUrl) {
        this.title = title;
        this.text = text;
        this.contentUrl = contentUrl;
        this.trackingId = trackingId;
        this.imageUrl = imageUrl;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // JSONObject.put with a null value removes the key, so null fields are left out of the
        // JSON rather than written as JSON null.
        json.put("title", title);
        json.put("text", text);
        json.put("content_url", contentUrl);
        json.put("tracking_id", trackingId);
        json.put("image_url", imageUrl);
        return json;
    }

    /**
     * Never throws: a missing key falls back to null, so an item stored with null fields reads
     * back with the same nulls.
     */
    public static DelayedNews fromJson(JSONObject json) {
        return new DelayedNews(json.optString("title", null), json.optString("text", null),
                json.optString("content_url", null), json.optString("tracking_id", null),
                json.optString("image_url", null));
    }
}
