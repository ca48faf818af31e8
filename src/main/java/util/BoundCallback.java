/*
 * Keeps a target and one argument together for a later user id answer; both are fixed at
 * construction.
 */
package util;

import iap.AdjustInitializer;

/**
 * A user id callback bound to a target and one argument, read back when the id arrives.
 */
public class BoundCallback implements AdjustInitializer.UserIdCallback {
    public final Object target;
    public final Object argument;

    public BoundCallback(Object target, Object argument) {
        this.target = target;
        this.argument = argument;
    }
}
