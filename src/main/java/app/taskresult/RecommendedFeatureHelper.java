/*
 * Holds what the recommended-feature click handlers share: the context used to start activities, a
 * source type later turned into an analytics name, and a tag. Two static helpers translate a
 * source type and draw a random subset of Style entries.
 */
package app.taskresult;

import android.content.Context;

import java.util.ArrayList;
import java.util.Random;

import app.analytics.Logger2;
import app.style.Style;

public final class RecommendedFeatureHelper {
    public static final Logger2 logger = Logger2.create(RecommendedFeatureHelper.class);
    public final Context context;
    public final String fromTag;
    /**
     * The source-name table knows the codes 1, 4, 7, 9, 10, 11 and 100. Any other value reports as
     * "undefined_source", and 9 and 11 both report as "antivirus".
     */
    public final int sourceType;

    public RecommendedFeatureHelper(Context context, int sourceType, String fromTag) {
        this.context = context;
        this.sourceType = sourceType;
        this.fromTag = fromTag;
    }

    // Maps a source type to the name reported in analytics events.
    public static String getSourceName(int i) {
        if (i == 1) {
            return "junk_clean";
        }
        if (i == 4) {
            return "notification_cleaner";
        }
        if (i == 7) {
            return "similar_photos";
        }
        if (!(i == 9 || i == 11)) {
            if (i == 10) {
                return "empty_folder_cleaner";
            }
            if (i != 100) {
                return "undefined_source";
            }
            return "main_ui";
        }
        return "antivirus";
    }

    // Picks up to i entries at random; picked entries are removed from the given list.
    public static ArrayList pickRandom(int i, ArrayList arrayList) {
        ArrayList arrayList2 = new ArrayList();
        // When the list holds i or fewer entries, all of them are copied and the input is left
        // unchanged. With 5 entries and i = 3, three random picks are returned and 2 entries stay
        // in the input. Each pick is cast to Style, so an entry of another type throws
        // ClassCastException.
        if (arrayList.size() > i) {
            Random random = new Random();
            for (int i2 = 0; i2 < i; i2++) {
                int nextInt = random.nextInt(arrayList.size());
                arrayList2.add((Style) arrayList.get(nextInt));
                arrayList.remove(nextInt);
            }
        } else {
            arrayList2.addAll(arrayList);
        }
        return arrayList2;
    }
}
