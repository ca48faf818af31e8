/*
 * Exposes one shared LOCK instance, created when the interface initializes.
 */
package app.http2;

import org.jetbrains.annotations.NotNull;

public interface ConnectionLock {
    @NotNull
    com.moloco.sdk.acm.db.a_2 LOCK = new com.moloco.sdk.acm.db.a_2();
}
