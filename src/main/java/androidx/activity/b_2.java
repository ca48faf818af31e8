/*
 * Static helpers for int mapping, protobuf map-entry sizing, list indexing and string building,
 * plus a media DRM provider that falls back to a dummy DRM and an analytics event that does
 * nothing beyond a cast.
 */
package androidx.activity;

import androidx.media3.exoplayer.analytics.AnalyticsListener;
import com.applovin.impl.l4_2;
import com.explorestack.protobuf.CodedOutputStream;
import com.explorestack.protobuf.MapEntry;
import androidx.media3.exoplayer.drm.DummyExoMediaDrm;
import androidx.media3.exoplayer.drm.ExoMediaDrm;
import androidx.media3.exoplayer.drm.FrameworkMediaDrm;
import androidx.media3.exoplayer.drm.UnsupportedDrmException;
import androidx.media3.common.util.Log;
import androidx.media3.common.util.ListenerSet;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public final class b_2 implements ListenerSet.Event, ExoMediaDrm.Provider {

    /**
     * Both constructors keep none of their arguments, so every instance behaves the same.
     */
    public b_2(AnalyticsListener.EventTime eventTime, int i, long l1, long l2) {
    }

    public b_2() {
    }

    /**
     * Maps 1 to 1 and 2 to 2; any other value reaches throw null and so raises
     * NullPointerException.
     */
    public static int a(int i) {
        if (i != 1) {
            if (i != 2) {
                throw null;
            }
            return 2;
        }
        return 1;
    }

    /**
     * Sets the entry's value on the builder, measures the built message as field fieldNumber, and
     * adds that size to the running total passed in.
     */
    public static int b(Map.Entry entry, MapEntry.Builder builder, int fieldNumber, int size) {
        return CodedOutputStream.computeMessageSize(fieldNumber, builder.setValue(entry.getValue()).build()) + size;
    }

    public static l4_2 c(TimeUnit timeUnit, long j, String str) {
        return l4_2.a(str, Long.valueOf(timeUnit.toMillis(j)));
    }

    /**
     * Counts from the end: offset 1 gives the last element, and an offset of 0 or above the size
     * throws IndexOutOfBoundsException.
     */
    public static Object d(List list, int offset) {
        return list.get(list.size() - offset);
    }

    public static String e(Number number, String suffix) {
        return number.getClass().getName().concat(suffix);
    }

    public static String f(StringBuilder builder, int value, char separator) {
        builder.append(value);
        builder.append(separator);
        return builder.toString();
    }

    public static String g(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        return builder.toString();
    }

    public static void h(StringBuilder builder, int first, String second, int third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }

    @Override
    public ExoMediaDrm acquireExoMediaDrm(UUID uuid) {
        try {
            return FrameworkMediaDrm.newInstance(uuid);
        } catch (UnsupportedDrmException e) {
            // newInstance wraps both an unsupported scheme and any other failure to instantiate.
        }
        // Reached only when newInstance threw, so the caller gets a DummyExoMediaDrm instead of an
        // exception.
        Log.e("FrameworkMediaDrm", "Failed to instantiate a FrameworkMediaDrm for uuid: " + uuid + ".");
        return new DummyExoMediaDrm();
    }

    @Override
    public void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }

}
