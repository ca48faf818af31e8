/*
 * Stand-in for the cloud antivirus SDK's scan callback (renamed into android.support.v4.media by
 * the app's build), which no registry serves: the five hooks the app's scan client calls.
 */
package android.support.v4.media;

import java.util.List;

/**
 * Told of one scan run: y when it starts, x for each scanned item (index, total, item), w with the
 * items found when it finishes, v on an error (code, message) and u when it is cancelled.
 */
public abstract class b_2 {
    public final int kind;

    public b_2(int kind) {
        this.kind = kind;
    }

    public abstract void y();

    public abstract void x(int index, int total, com.trustlook.sdk.data.b_2 item);

    public abstract void w(List<com.trustlook.sdk.data.b_2> items);

    public abstract void v(int errorCode, String message);

    public abstract void u();
}
