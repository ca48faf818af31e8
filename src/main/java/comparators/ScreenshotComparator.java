/*
 * Casts both arguments to Screenshot and orders them descending by modification time, then by id.
 */
package comparators;

import java.util.Comparator;

import ora.lib.calvovia.model.Screenshot;

/**
 * Orders screenshots; kind selects the order. Kind 18: newest first by modification time, the
 * higher id first on a tie.
 */
public final class ScreenshotComparator implements Comparator<Object> {
    public final int kind;

    public ScreenshotComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object o1, Object o2) {
        Screenshot a = (Screenshot) o1;
        Screenshot b = (Screenshot) o2;
        int byTime = Long.compare(b.getDateModified(), a.getDateModified());
        // The tie-break keeps equal times in a fixed order: at equal times, id 7 sorts before id
        // 3.
        return byTime != 0 ? byTime : Long.compare(b.id, a.id);
    }
}
