/*
 * Holds a mutable total and a list to fill; nothing here keeps totalTime equal to the sum of the
 * items' times.
 */
package stats;

import java.util.ArrayList;
import java.util.List;

/**
 * The app usage of one period: the apps used, each a UsageItem, and their total screen time (ms).
 */
public final class ItemModel {
    public long totalTime;
    public final List<UsageItem> items = new ArrayList<>();
}
