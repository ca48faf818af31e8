/*
 * Computes one boolean when the class is first initialized and keeps it in HAS_CLASS_VALUE.
 */
package app.serialization2;

import result.Outcome;
import result.OutcomeUtils;

public final class ClassValueSupport {

    public static final boolean HAS_CLASS_VALUE;

    // Detects whether java.lang.ClassValue is available at runtime.
    static {
        Object forName;
        try {
            forName = Class.forName("java.lang.ClassValue");
        } catch (Throwable e) {
            // Any Throwable, including linkage errors, becomes a failure Outcome instead of
            // escaping the initializer.
            forName = OutcomeUtils.createFailure(e);
        }
        if (!(forName instanceof Outcome.Failure)) {
            forName = Boolean.TRUE;
        }
        Boolean fallback = Boolean.FALSE;
        HAS_CLASS_VALUE = (Boolean) (forName instanceof Outcome.Failure ? fallback : forName);
    }
}
