/*
 * Holds one shared, stateless instance reachable through INSTANCE.
 */
package counter;

import org.jetbrains.annotations.NotNull;

public final class SingletonHolder {
    @NotNull
    public static final SingletonHolder INSTANCE = new SingletonHolder();
}
