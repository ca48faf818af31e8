/*
 * Hands out one shared helper per process, built lazily with double-checked locking. getJunkItems
 * passes a rule type straight to the PhraseDatabase singleton's findByType and returns whatever
 * list it gets back.
 */
package junkscan;

import android.annotation.SuppressLint;
import android.content.Context;

import app.analytics.Logger2;
import app.junk.model2.JunkItem;
import app.scan.PhraseDatabase;

import java.util.List;

/**
 * Process-wide access to the junk rules by rule type (1 app cache, 2 residual files, 3 ad files,
 * 4 APK folders).
 */
public final class JunkScanHelper {
    public static final Logger2 LOG = Logger2.create(JunkScanHelper.class);
    @SuppressLint("StaticFieldLeak")
    public static volatile JunkScanHelper instance;
    public final Context context;

    public JunkScanHelper(Context context) {
        // Keeps the application context rather than the caller's, so the process-wide instance
        // holds no activity or service past its life.
        this.context = context.getApplicationContext();
    }

    public static JunkScanHelper getInstance(Context context) {
        // Only the first caller's context is used; later calls return the existing helper,
        // whatever context they pass.
        if (instance == null) {
            synchronized (JunkScanHelper.class) {
                if (instance == null) {
                    instance = new JunkScanHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Null when the rules cannot be read or hold no rule of the type.
     */
    public final List<JunkItem> getJunkItems(int type) {
        return PhraseDatabase.getInstance(context).findByType(type);
    }
}
