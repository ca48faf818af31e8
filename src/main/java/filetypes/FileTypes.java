/*
 * getCategory maps a MIME type to a category number in three steps: an exact lookup in entries,
 * then a prefix match on image/, video/, audio/ and text/, and otherwise OTHER. getIcon builds on
 * getCategory and picks one of four drawables. getFileType and getFileIcon only forward to these
 * two. entries is filled once in the static block and not changed anywhere in this class.
 */
package filetypes;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import android.util.ArrayMap;
import androidx.core.content.ContextCompat;

import java.util.Locale;

import phone.clean.master.battery.antivirus.ora.R;

/**
 * Sorts files into type categories by their MIME type, and gives each category its icon.
 * Categories: 1 APK, 2 audio, 3 contact, 4 calendar, 5 archive, 6 web page, 7 e-book, 8 font,
 * 9 image, 10 PDF, 11 presentation, 12 video, 13 text, 14 word document, 15 spreadsheet,
 * 16 other.
 */
public final class FileTypes {
    /**
     * Only the categories used by name get constants; the others appear as bare numbers in entries
     * and getCategory.
     */
    public static final int APK = 1;
    public static final int AUDIO = 2;
    public static final int ARCHIVE = 5;
    public static final int IMAGE = 9;
    public static final int VIDEO = 12;
    public static final int OTHER = 16;

    /**
     * Exact MIME types and their categories; types under audio/, image/, video/ and text/ that are
     * not listed here go by their top-level type.
     */
    public static final ArrayMap<String, Integer> entries = new ArrayMap<>();

    static {
        entries.put("application/vnd.android.package-archive", APK);
        entries.put("text/x-vcard", 3);
        entries.put("text/vcard", 3);
        entries.put("text/calendar", 4);
        entries.put("application/zip", ARCHIVE);
        entries.put("application/x-zip-compressed", ARCHIVE);
        entries.put("application/rar", ARCHIVE);
        entries.put("application/x-rar-compressed", ARCHIVE);
        entries.put("application/vnd.rar", ARCHIVE);
        entries.put("application/x-7z-compressed", ARCHIVE);
        entries.put("application/x-tar", ARCHIVE);
        entries.put("application/gzip", ARCHIVE);
        entries.put("application/x-gzip", ARCHIVE);
        entries.put("text/html", 6);
        entries.put("application/xhtml+xml", 6);
        entries.put("application/epub+zip", 7);
        entries.put("font/ttf", 8);
        entries.put("font/otf", 8);
        entries.put("application/x-font-ttf", 8);
        entries.put("application/pdf", 10);
        entries.put("application/vnd.ms-powerpoint", 11);
        entries.put("application/vnd.openxmlformats-officedocument.presentationml.presentation", 11);
        entries.put("text/plain", 13);
        entries.put("application/msword", 14);
        entries.put("application/vnd.openxmlformats-officedocument.wordprocessingml.document", 14);
        entries.put("application/vnd.ms-excel", 15);
        entries.put("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", 15);
    }

    private FileTypes() {
    }

    public static int getCategory(String mimeType) {
        // Null or empty input gives OTHER rather than an error.
        if (TextUtils.isEmpty(mimeType)) {
            return OTHER;
        }
        // Every key is stored in lower case, so lower-casing here makes both the lookup and the
        // prefix tests case-insensitive. For example, APPLICATION/PDF finds application/pdf and
        // gives 10.
        String mime = mimeType.toLowerCase(Locale.ROOT);
        Integer category = entries.get(mime);
        // An exact entry wins over the prefix rules: text/x-vcard gives 3 rather than the text
        // category 13, and text/html gives 6.
        if (category != null) {
            return category;
        }
        if (mime.startsWith("image/")) {
            return IMAGE;
        }
        if (mime.startsWith("video/")) {
            return VIDEO;
        }
        if (mime.startsWith("audio/")) {
            return AUDIO;
        }
        // Any other text/ type lands in the text category, the same one as text/plain.
        if (mime.startsWith("text/")) {
            return 13;
        }
        return OTHER;
    }

    public static int getFileType(String mimeType) {
        return getCategory(mimeType);
    }

    public static Drawable getIcon(Context context, String mimeType) {
        int res;
        switch (getCategory(mimeType)) {
            case IMAGE:
                res = R.drawable.ic_vector_doc_image;
                break;
            case VIDEO:
                res = R.drawable.ic_vector_doc_video;
                break;
            case AUDIO:
                res = R.drawable.ic_vector_doc_audio;
                break;
            // Every category except image, video and audio shares the default icon, including APK,
            // archive and PDF.
            default:
                res = R.drawable.ic_vector_doc_default;
                break;
        }
        // ContextCompat resolves the drawable against the given context's theme.
        return ContextCompat.getDrawable(context, res);
    }

    public static Drawable getFileIcon(Context context, String mimeType) {
        return getIcon(context, mimeType);
    }
}
