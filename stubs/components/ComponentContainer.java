// Stand-in for Firebase components' container (Firebase is not served here).
package components;

import java.util.Set;

public interface ComponentContainer {
    /** Every registered component of the qualified type. */
    <T> Set<T> setOf(Qualifier<T> qualifier);
}
