/*
 * Opens a local file in another app. It builds a view intent from the file's URI and a MIME type
 * guessed from the extension, falling back to a type the caller gives. The call reports false when
 * the file is missing or no app can take the intent, so callers can show their own message.
 */
package junkcleaner;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.util.Locale;

import app.analytics.Logger2;
import app.foreground.SystemUtils;

/**
 * Opens a file in another app that can view it, chosen by the file's type.
 */
public final class FileOpener {
    public static final Logger2 LOG = Logger2.create(FileOpener.class);

    /**
     * Looks the type up from the text after the last dot, lower-cased. For example, "Clip.MP4"
     * asks for "mp4", while a name with no dot, or an extension the map does not know, gets the
     * fallback.
     */
    public static String mimeTypeOf(File file, String fallback) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        if (dot >= 0) {
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.US));
            if (type != null) {
                return type;
            }
        }
        return fallback;
    }

    public static boolean open(FragmentActivity activity, File file, String fallbackType) {
        // A null or deleted file stops here, before any URI is built.
        if (file == null || !file.exists()) {
            return false;
        }
        Uri uri = SystemUtils.getFileUri(activity, file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeTypeOf(file, fallbackType));
        // Lets the receiving app read the URI it is handed.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            LOG.error("No app to open " + file.getAbsolutePath(), e);
            return false;
        }
    }

    public static boolean openDocument(FragmentActivity activity, File file) {
        // Any type is allowed when the extension is unknown, so the system picks among every app
        // that views files.
        return open(activity, file, "*/*");
    }

    public static boolean openMedia(FragmentActivity activity, File file) {
        // An unknown extension is opened as audio.
        return open(activity, file, "audio/*");
    }
}
