/*
 * Static flag shared across the whole process; it starts false and changes only through
 * setShowWithoutInternet.
 */
package io.bidmachine;

public final class b0_2 {

    private static boolean showWithoutInternet = false;

    public static boolean isShowWithoutInternet() {
        return showWithoutInternet;
    }

    public static void setShowWithoutInternet(boolean showWithoutInternet) {
        b0_2.showWithoutInternet = showWithoutInternet;
    }
}
