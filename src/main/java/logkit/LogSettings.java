/*
 * Immutable settings that only Builder can make, since the constructor is package-private.
 */
package logkit;

/** The log facade's settings: the lowest level that is printed and the tag lines carry. */
public final class LogSettings {
    public final int level;
    public final String tag;

    LogSettings(Builder builder) {
        this.level = builder.level;
        this.tag = builder.tag;
    }

    public static final class Builder {
        /**
         * The lowest int, so by default LogWriter filters out no level.
         */
        public int level = Integer.MIN_VALUE;
        public String tag = "Log";

        public LogSettings build() {
            return new LogSettings(this);
        }
    }
}
