package reporting;

import android.util.Log;

/**
 * Stand-in for the bundled Facebook SDK's crash instrument record: a record of a throwable that
 * the crash shield caught, which save() writes to the log (the SDK's upload to its server is not
 * rebuilt).
 */
public final class CrashRecord {
    /** The kind of record; the crash shield writes CrashShield records. */
    public enum Type {
        CrashShield,
        CrashReport
    }

    private final Throwable throwable;
    private final Type type;

    private CrashRecord(Throwable throwable, Type type) {
        this.throwable = throwable;
        this.type = type;
    }

    /** Writes the record to the log; a record without a throwable is not written. */
    public void save() {
        if (throwable != null) {
            Log.w("CrashRecord", type.name(), throwable);
        }
    }

    public static final class Factory {
        private Factory() {
        }

        public static CrashRecord build(Throwable t, Type type) {
            return new CrashRecord(t, type);
        }
    }
}
