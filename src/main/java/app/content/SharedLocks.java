/*
 * Five SharedKey objects, each created once in the static initializer. Because the fields are
 * final, every read of a field returns that same object.
 */
package app.content;

import shared.SharedKey;

import org.jetbrains.annotations.NotNull;

public final class SharedLocks {

    @NotNull
    public static final SharedKey lockA;
    @NotNull
    public static final SharedKey lockB;
    @NotNull
    public static final SharedKey lockC;
    @NotNull
    public static final SharedKey lockD;
    @NotNull
    public static final SharedKey lockE;

    static {
        lockA = new SharedKey();
        lockB = new SharedKey();
        lockC = new SharedKey();
        lockD = new SharedKey();
        lockE = new SharedKey();
    }
}
