// Stand-in for the immutable list helper inside Play Billing (the billing library is not served here).
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class zzco {
    private zzco() {}

    /** An unmodifiable copy of the list. */
    public static List zzk(List list) {
        return Collections.unmodifiableList(new ArrayList(list));
    }
}
