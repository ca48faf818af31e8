/*
 * Static lookup tables from small int codes to ints, string resource ids and names, plus protobuf,
 * parcel, map, span and string-building helpers, an extractor factory producing one MP4 extractor,
 * and an analytics event that only casts. Most tables throw NullPointerException through throw
 * null on an unknown code, while t and u return the text "null" instead. c and u share stage codes
 * 1 to 5, and f and t share codes 1 to 17 in the same order.
 */
package androidx.activity;

import android.os.Parcel;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

import androidx.media3.exoplayer.analytics.AnalyticsListener;
import com.explorestack.protobuf.DescriptorProtos;
import com.explorestack.protobuf.StringValue;
import com.google.android.gms.dynamic.IObjectWrapper;
import androidx.media3.extractor.mp4.Mp4Extractor;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.text.SubtitleParser;
import androidx.media3.common.util.ListenerSet;
import logutil.LogHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import phone.clean.master.battery.antivirus.ora.R;

public final class o_2 implements ListenerSet.Event, ExtractorsFactory {

    public o_2(int i, AnalyticsListener.EventTime eventTime, boolean flag) {
    }

    /**
     * Swaps pairs: 1 stays 1, 2 becomes 0, 3 stays 3 and 4 becomes 2; anything else throws
     * NullPointerException.
     */
    public static int b(int i) {
        if (i == 1) {
            return 1;
        }
        if (i == 2) {
            return 0;
        }
        if (i == 3) {
            return 3;
        }
        if (i == 4) {
            return 2;
        }
        throw null;
    }

    /**
     * Picks the lock pattern prompt resource for stages 1 to 5, the same stages u names.
     */
    public static int c(int stage) {
        if (stage == 1) {
            return R.string.prompt_reset_lock_pattern;
        }
        if (stage == 2) {
            return R.string.prompt_enter_lock_pattern;
        }
        if (stage == 3) {
            return R.string.sorry_try_again;
        }
        if (stage == 4) {
            return R.string.prompt_reenter_lock_pattern;
        }
        if (stage == 5) {
            return R.string.prompt_confirm_lock_pattern_success;
        }
        throw null;
    }

    /**
     * Returns a suffix per code 1 to 6, with codes 1, 5 and 6 sharing one value; other codes throw
     * NullPointerException.
     */
    public static String d(int i) {
        switch (i) {
            case 1:
                return "";
            case 2:
                return "_astui";
            case 3:
                return "_astfd";
            case 4:
                return "_asti";
            case 5:
                return "";
            case 6:
                return "";
            default:
                throw null;
        }
    }

    /**
     * Codes 1 to 4 give true, 5 gives false, and anything else throws NullPointerException.
     */
    public static boolean e(int i) {
        if (i == 1 || i == 2 || i == 3 || i == 4) {
            return true;
        }
        if (i == 5) {
            return false;
        }
        throw null;
    }

    /**
     * Lower-case parameter key for codes 1 to 17, in the same order as the constant names from t.
     */
    public static String f(int i) {
        switch (i) {
            case 1:
                return "value";
            case 2:
                return "event_time";
            case 3:
                return "event_name";
            case 4:
                return "content_ids";
            case 5:
                return "contents";
            case 6:
                return "content_type";
            case 7:
                return "description";
            case 8:
                return "level";
            case 9:
                return "max_rating_value";
            case 10:
                return "num_items";
            case 11:
                return "payment_info_available";
            case 12:
                return "registration_method";
            case 13:
                return "search_string";
            case 14:
                return "success";
            case 15:
                return "order_id";
            case 16:
                return "ad_type";
            case 17:
                return "currency";
            default:
                throw null;
        }
    }

    /**
     * Copies value into a builder, merges the set fields of other over it, and builds without the
     * initialization check that build would apply.
     */
    public static StringValue g(StringValue value, StringValue other) {
        return StringValue.newBuilder(value).mergeFrom(other).buildPartial();
    }

    /**
     * Recycles the parcel after reading the binder, so the caller must not touch it afterwards.
     */
    public static IObjectWrapper h(Parcel parcel) {
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return wrapper;
    }

    /**
     * The index selects a message type in the order DescriptorProtos declares them; an
     * out-of-range index throws.
     */
    public static Object i(int index) {
        return DescriptorProtos.getDescriptor().getMessageTypes().get(index);
    }

    /**
     * String concatenation converts the int, so j(5, "px") gives "5px".
     */
    public static String j(int prefix, String suffix) {
        return prefix + suffix;
    }

    public static String k(String prefix, long number, String suffix) {
        return new StringBuilder(prefix).append(number).append(suffix).toString();
    }

    public static String l(String firstPart, String mid, String lastPart) {
        return new StringBuilder(firstPart).append(mid).append(lastPart).toString();
    }

    /**
     * Unlike k and l, returns the builder so the caller can keep appending.
     */
    public static StringBuilder m(String patternFirst, long interval, String patternSecond) {
        return new StringBuilder(patternFirst).append(interval).append(patternSecond);
    }

    /**
     * New mutable map holding just one entry.
     */
    public static HashMap n(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /**
     * Copies first, so later changes to the argument do not show through the returned read-only
     * view.
     */
    public static Map o(HashMap map) {
        return Collections.unmodifiableMap(new HashMap(map));
    }

    /**
     * type is a Typeface style passed to StyleSpan, applied from start to end with the given span
     * flags.
     */
    public static void p(int type, SpannableStringBuilder s, int start, int end, int flags) {
        s.setSpan(new StyleSpan(type), start, end, flags);
    }

    public static void q(Object input, int first, int second, int third) {
        throw null;
    }

    public static void r(String prefix, int code, String tag) {
        LogHelper.log(tag, prefix + code);
    }

    public static void s(StringBuilder sb, String p1, String p2, String p3, String p4) {
        sb.append(p1).append(p2).append(p3).append(p4);
    }

    /**
     * Upper-case names for the codes of f; an unknown code returns the text "null" instead of
     * throwing.
     */
    public static String t(int i) {
        switch (i) {
            case 1:
                return "VALUE_TO_SUM";
            case 2:
                return "EVENT_TIME";
            case 3:
                return "EVENT_NAME";
            case 4:
                return "CONTENT_IDS";
            case 5:
                return "CONTENTS";
            case 6:
                return "CONTENT_TYPE";
            case 7:
                return "DESCRIPTION";
            case 8:
                return "LEVEL";
            case 9:
                return "MAX_RATING_VALUE";
            case 10:
                return "NUM_ITEMS";
            case 11:
                return "PAYMENT_INFO_AVAILABLE";
            case 12:
                return "REGISTRATION_METHOD";
            case 13:
                return "SEARCH_STRING";
            case 14:
                return "SUCCESS";
            case 15:
                return "ORDER_ID";
            case 16:
                return "AD_TYPE";
            case 17:
                return "CURRENCY";
            default:
                return "null";
        }
    }

    /**
     * Name of each lock pattern stage used by c; unknown stages return the text "null".
     */
    public static String u(int stage) {
        if (stage == 1) {
            return "ResetIntroduction";
        }
        if (stage == 2) {
            return "Introduction";
        }
        if (stage == 3) {
            return "ChoiceTooShort";
        }
        if (stage == 4) {
            return "NeedToConfirm";
        }
        if (stage == 5) {
            return "ChoiceConfirmed";
        }
        return "null";
    }

    /**
     * A null name throws NullPointerException with its own message; a name failing every check
     * throws IllegalArgumentException with the name appended.
     */
    public static int v(String name) {
        if (name == null) {
            throw new NullPointerException("Name is null");
        }
        if (name.equals("")) {
            return 1;
        }
        if (name.equals("")) {
            return 2;
        }
        if (name.equals("")) {
            return 3;
        }
        if (!name.equals("")) {
            throw new IllegalArgumentException("No enum constant com.google.zxing.qrcode.decoder.ErrorCorrectionLevel."
                    .concat(name));
        }
        return 4;
    }

    /**
     * Every call builds a fresh array holding one Mp4Extractor given the UNSUPPORTED subtitle
     * parser factory.
     */
    @Override
    public Extractor[] createExtractors() {
        return new Extractor[]{new Mp4Extractor(SubtitleParser.Factory.UNSUPPORTED, 16)};
    }

    /**
     * Does no work beyond casting the listener, which fails on a non-AnalyticsListener, and
     * dereferencing it, which fails on null.
     */
    @Override
    public void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }
}
