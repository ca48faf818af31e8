/*
 * Index 0 of each array holds the Chinese text and index 1 the English.
 */
package pn;

/**
 * Description and category given to an app the cloud gave no verdict for, as {Chinese, English}.
 */
public final class BenignDefaults {
    public static final String[] desc = {"安全应用", "This app is safe."};
    public static final String[] cat = {"安全", "Benign"};

    private BenignDefaults() {
    }
}
