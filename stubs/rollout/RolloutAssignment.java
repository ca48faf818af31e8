// Stand-in for Crashlytics' rollout assignment (Crashlytics is not served here).
package rollout;

public final class RolloutAssignment {
    public final RolloutVariant variant;
    public final String parameterKey;
    public final String parameterValue;
    public final long templateVersion;

    private RolloutAssignment(RolloutVariant variant, String parameterKey, String parameterValue, long templateVersion) {
        this.variant = variant;
        this.parameterKey = parameterKey;
        this.parameterValue = parameterValue;
        this.templateVersion = templateVersion;
    }

    public static final class Builder {
        public RolloutVariant variant;
        public String parameterKey;
        public String parameterValue;
        public Long templateVersion;

        /** Every field is required; the message lists each missing one. */
        public RolloutAssignment build() {
            String missing = "";
            if (variant == null) missing += " rolloutVariant";
            if (parameterKey == null) missing += " parameterKey";
            if (parameterValue == null) missing += " parameterValue";
            if (templateVersion == null) missing += " templateVersion";
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new RolloutAssignment(variant, parameterKey, parameterValue, templateVersion);
        }
    }
}
