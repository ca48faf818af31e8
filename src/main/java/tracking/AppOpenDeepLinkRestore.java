/*
 * Reads a deep link from an intent's extras, removes it, and hands it to the caller's consumer;
 * returns whether a link was handed over.
 */
package tracking;

import android.content.Intent;
import android.text.TextUtils;

import java.util.function.Consumer;

/**
 * An app open that carries a deep link (the "deep_link" extra) hands the link to the consumer,
 * which routes it; the extra is removed so the link is followed once.
 */
public final class AppOpenDeepLinkRestore {
    public static final String EXTRA_DEEP_LINK = "deep_link";

    private AppOpenDeepLinkRestore() {}

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static boolean handle(Intent intent, Consumer consumer) {
        if (intent == null) return false;
        String link = intent.getStringExtra(EXTRA_DEEP_LINK);
        // A missing or empty extra leaves the intent untouched and returns false.
        if (TextUtils.isEmpty(link)) return false;
        // The extra is removed before the consumer runs, so handling the same intent again returns
        // false even if the consumer throws.
        intent.removeExtra(EXTRA_DEEP_LINK);
        consumer.accept(link);
        return true;
    }
}
