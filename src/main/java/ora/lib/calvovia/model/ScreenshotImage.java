/*
 * Mutable parcelable holder for one screenshot's metadata: path, name, size, MIME type, date
 * added, thumbnail path and dimensions. groupByMonth buckets a list of these by the "yyyy/MM"
 * month of dateAdded, newest month first. writeToParcel and CREATOR must read and write the fields
 * in the same order.
 */
package ora.lib.calvovia.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import util.CollectionUtils;

/**
 * Transfer object for screenshot image.
 */
public class ScreenshotImage implements Parcelable {
    public String path;
    public String displayName;
    public long size;
    public String mimeType;
    public long dateAdded;
    public String thumbnailPath;
    public int width;
    public int height;

    /**
     * Group images with {@code yyyy/MM} schema in pair in the form of:
     * (
     * String -> the image's yyyy/MM formatted date string,
     * ArrayList<ScreenshotImage> -> all images belong to that month
     * )
     *
     * @param images all images to be grouped
     * @return the grouped array
     */
    public static ArrayList<Pair<String, ArrayList<ScreenshotImage>>> groupByMonth(Vector<ScreenshotImage> images) {
        // A HashMap gives no order, so the result is sorted after the map is built.
        Map<String, ArrayList<ScreenshotImage>> map = new HashMap<>();

        // A null or empty vector skips the loop and leaves the map empty.
        if (images != null && !images.isEmpty()) {
            // A new formatter is made on each call because SimpleDateFormat is not thread-safe; it
            // uses the device's default locale and time zone, so month borders follow local time.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM", Locale.getDefault());
            for (ScreenshotImage image : images) {
                // yyyy/MM, such as 2010/11
                String key = sdf.format(new Date(image.dateAdded * 1000L));
                // The month key is the dateAdded seconds times 1000 as milliseconds; the 1000L
                // literal keeps the multiplication in long arithmetic.
                ArrayList<ScreenshotImage> imagesOfCurrentMonth = map.get(key);
                if (imagesOfCurrentMonth == null) {
                    imagesOfCurrentMonth = new ArrayList<>();
                }

                imagesOfCurrentMonth.add(image);
                // Putting the list back is needed only for a new month; for an existing month it
                // stores the same list again.
                map.put(key, imagesOfCurrentMonth);
            }
        }

        ArrayList<Pair<String, ArrayList<ScreenshotImage>>> result
                = CollectionUtils.map(map.entrySet(), entry -> new Pair<>(entry.getKey(), entry.getValue()));
        // Sort by yyyy/MM descending
        Collections.sort(result, (o1, o2) -> o2.first.compareTo(o1.first));

        return result;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The read order in CREATOR must match this write order exactly.
        dest.writeString(path);
        dest.writeString(displayName);
        dest.writeLong(size);
        dest.writeString(mimeType);
        dest.writeLong(dateAdded);
        dest.writeString(thumbnailPath);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    public static final Creator<ScreenshotImage> CREATOR = new Creator<ScreenshotImage>() {
        @Override
        public ScreenshotImage createFromParcel(Parcel in) {
            // Uses the implicit no-argument constructor, then fills fields in the order
            // writeToParcel wrote them.
            ScreenshotImage screenshotImage = new ScreenshotImage();
            screenshotImage.path = in.readString();
            screenshotImage.displayName = in.readString();
            screenshotImage.size = in.readLong();
            screenshotImage.mimeType = in.readString();
            screenshotImage.dateAdded = in.readLong();
            screenshotImage.thumbnailPath = in.readString();
            screenshotImage.width = in.readInt();
            screenshotImage.height = in.readInt();

            return screenshotImage;
        }

        @Override
        public ScreenshotImage[] newArray(int size) {
            return new ScreenshotImage[size];
        }
    };
}
