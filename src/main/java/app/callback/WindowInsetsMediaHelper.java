/*
 * Static wrappers over platform calls. One reads insets of a fixed type from WindowInsets; two set
 * MediaParser boolean parameters by string key, one for the TS extractor and one for the Matroska
 * extractor.
 */
package app.callback;

import android.graphics.Insets;
import android.media.MediaParser;
import android.view.WindowInsets;

public final class WindowInsetsMediaHelper {

    public static Insets getDisplayCutoutInsets(WindowInsets insets) {
        return insets.getInsets(128);
    }

    public static void setIgnoreSpliceInfoStream(MediaParser parser, Boolean ignore) {
        parser.setParameter("android.media.mediaparser.ts.ignoreSpliceInfoStream", ignore);
    }

    public static void setDisableCuesSeeking(MediaParser parser, Boolean ignore) {
        parser.setParameter("android.media.mediaparser.matroska.disableCuesSeeking", ignore);
    }


}
