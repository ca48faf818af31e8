// Stand-in for a collections library's natural ordering (the library is not served here): compares
// Comparable values by their own compareTo.
package ordering;

import java.util.Comparator;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class NaturalOrder implements Comparator<Comparable> {
    public static final NaturalOrder INSTANCE = new NaturalOrder();

    private NaturalOrder() {
    }

    @Override
    public int compare(Comparable left, Comparable right) {
        return left.compareTo(right);
    }
}
