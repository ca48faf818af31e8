/*
 * Gathers unrelated helpers, mostly static. Several methods map small integer codes starting at 1
 * to fixed strings or numbers and throw NullPointerException through throw null on any other code;
 * getAudienceFromString maps names back to codes. Others write into caller-supplied
 * StringBuilders, pass joined text to loggers, or inflate layouts. An instance does nothing as an
 * event or extractor factory, and pads a view by window insets when used as its insets listener.
 */
package ui.layout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAdFormat;
import com.google.android.gms.ads.internal.zzv;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.Log;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;

import java.io.File;

import ora.lib.swipeclean.ui.activity.SwipeCleanOperationActivity;


public final class MiscHelper implements ExtractorsFactory, ListenerSet.Event, OnApplyWindowInsetsListener {
    /**
     * Ignores all its arguments; an instance holds no state.
     */
    public MiscHelper(AnalyticsListener.EventTime source, String name, long first, long second) {}

    public static String getPurchaseErrorKey(int errorResult) {
        // Codes 1 to 8 map to fixed key strings. Any other code reaches throw null, which raises
        // NullPointerException.
        switch (errorResult) {
            case 1:
                return "confirm_error";
            case 2:
                return "confirm_not_purchased";
            case 3:
                return "payment_cancelled";
            case 4:
                return "iab_error";
            case 5:
                return "no_user_token";
            case 6:
                return "user_token_invalid";
            case 7:
                return "sku_already_purchased";
            case 8:
                return "other";
            default:
                throw null;
        }
    }

    public static String getConsentStatus(int status) {
        // Codes 1 to 4 map to status names; other codes throw NullPointerException, as in the
        // other mappers.
        switch (status) {
            case 1:
                return "Unknown";
            case 2:
                return "NotRequired";
            case 3:
                return "Required";
            case 4:
                return "Obtained";
            default:
                throw null;
        }
    }

    public static long getCodeValue(int code) {
        // Shifts codes 1 to 5 down by one, so 3 gives 2; any other code throws
        // NullPointerException.
        if (code == 1) {
            return 0;
        }
        if (code == 2) {
            return 1;
        }
        if (code == 3) {
            return 2;
        }
        if (code == 4) {
            return 3;
        }
        if (code == 5) {
            return 4;
        }
        throw null;
    }

    public static String getAudienceKey(int audience) {
        // Uses the same numbering as getAudienceFromString, where 1 is NONE. Code 1 returns null
        // rather than a string, so callers must handle a null result.
        switch (audience) {
            case 1:
                return null;
            case 2:
                return "only_me";
            case 3:
                return "friends";
            case 4:
                return "everyone";
            default:
                throw null;
        }
    }

    public static String getDataProcessingKey(int option) {
        // Options 1 to 3 give key names; any other option throws NullPointerException.
        if (option == 1) {
            return "data_processing_options";
        }
        if (option == 2) {
            return "data_processing_options_country";
        }
        if (option == 3) {
            return "data_processing_options_state";
        }
        throw null;
    }

    /**
     * Does nothing beyond the cast and getClass. It throws ClassCastException for a
     * non-AnalyticsListener and NullPointerException for null.
     */
    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }

    @Override
    public Extractor[] createExtractors() {
        // An empty array, so this factory offers no extractors.
        return new Extractor[0];
    }

    public static int sum(int a, int b, int c, int d) {
        // Plain int addition, so a sum past Integer.MAX_VALUE wraps to a negative number.
        return a + b + c + d;
    }

    public static int hashCombine(int seed, int value, final int prime) {
        // Integer.hashCode(seed) is seed itself, so the result is prime * (seed + value). For
        // example, seed 1, value 2 and prime 31 give 93.
        return prime * (Integer.hashCode(seed) + value);
    }

    public static View inflateView(ViewGroup parent, int resId, ViewGroup root, boolean attachToRoot) {
        // Inflates with the parent's context. With attachToRoot false the unattached view is
        // returned; with true, root is returned.
        return LayoutInflater.from(parent.getContext()).inflate(resId, root, attachToRoot);
    }

    public static String appendPath(File f, StringBuilder sb) {
        // Writes into the caller's builder, which keeps the added text after the call.
        sb.append(f.getAbsolutePath());
        return sb.toString();
    }

    public static String appendMessage(Exception e, StringBuilder sb) {
        // A null message is appended as the text null.
        sb.append(e.getMessage());
        return sb.toString();
    }

    public static String concat(String str, String str1) {
        // A null str throws NullPointerException in the StringBuilder constructor, while a null
        // str1 is appended as the text null.
        StringBuilder sb = new StringBuilder(str);
        sb.append(str1);
        return sb.toString();
    }

    public static void putCurrentTime(Bundle bundle, String name) {
        final long currentTime = zzv.zzC().currentTimeMillis();
        bundle.putLong(name, currentTime);
    }

    public static void appendAdFormatLabel(MaxAdFormat adFormat, StringBuilder sb, String suffix) {
        // Writes the format's label and then the suffix into the caller's builder; nothing is
        // returned.
        sb.append(adFormat.getLabel());
        sb.append(suffix);
    }

    public static void logProcessedMethodDebug(String prefix, String method, com.applovin.impl.sdk.n_2 sdk, String message) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(method);
        // message is passed as the first argument, and prefix joined with method as the second.
        sdk.a(message, sb.toString());
    }

    public static void logWarning(String prefix, String method, String message) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(method);
        // Log.w takes the tag first, so message becomes the tag and the joined prefix and method
        // become the logged text.
        Log.w(message, sb.toString());
    }

    public static void logProcessedMethodInfo(String prefix, String method, String message) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(method);
        // Same argument order as the two helpers above: message first, joined text second.
        k4.n_2.f(message, sb.toString());
    }

    public static int getAudienceFromString(String str) {
        // Matching is exact and case-sensitive for NONE, ONLY_ME, FRIENDS and EVERYONE, numbered 1
        // to 4. Null throws NullPointerException, and any other name throws
        // IllegalArgumentException.
        if (str == null) {
            throw new NullPointerException("Name is null");
        } else if (str.equals("NONE")) {
            return 1;
        } else if (str.equals("ONLY_ME")) {
            return 2;
        } else if (str.equals("FRIENDS")) {
            return 3;
        } else {
            if (str.equals("EVERYONE")) {
                return 4;
            }
            throw new IllegalArgumentException("No enum constant com.facebook.login.DefaultAudience.".concat(str));
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        int state = SwipeCleanOperationActivity.sState;
        // pads the view by the insets of type mask 7
        Insets barInsets = insets.getInsets(7);
        // The new padding replaces any padding set in the layout. The insets are returned
        // unchanged, so they keep passing to child views.
        v.setPadding(barInsets.left, barInsets.top, barInsets.right, barInsets.bottom);
        return insets;
    }

    public static String getAudienceEnumName(int audience) {
        // Uses the same numbering as getAudienceFromString, so
        // getAudienceEnumName(getAudienceFromString(s)) returns s for each of the four names.
        switch (audience) {
            case 1:
                return "NONE";
            case 2:
                return "ONLY_ME";
            case 3:
                return "FRIENDS";
            case 4:
                return "EVERYONE";
            default:
                throw null;
        }
    }

    public MiscHelper() {}
}
