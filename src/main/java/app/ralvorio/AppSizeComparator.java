/*
 * Orders b_2 entries by their long field d, smallest first, and InterestStore uses it to sort the
 * list it loads.
 */
package app.ralvorio;

import java.util.Comparator;

public final class AppSizeComparator implements Comparator {

    @Override
    public final int compare(Object app_info1, Object app_info2) {
        com.trustlook.sdk.data.b_2 b1 = (com.trustlook.sdk.data.b_2) app_info1;
        com.trustlook.sdk.data.b_2 b2 = (com.trustlook.sdk.data.b_2) app_info2;
        long diff = b1.d - b2.d;
        if (diff == 0) {
            return 0;
        }
        // The sign of the long difference is mapped to -1, 0 or 1 rather than cast to int, which
        // could flip the sign; for example, d values of 500 and 200 give 300, so the result is 1.
        return diff > 0 ? 1 : -1;
    }
}
