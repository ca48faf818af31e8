/*
 * Describes a config key either as a literal keyName or as a prefix plus segments with optional
 * postfixes, which KeyResolver joins into candidate names. toString renders the parts that are
 * set, for log messages.
 */
package app.remoteconfig;

import android.text.TextUtils;

public class ConfigKey {
    public String keyName;
    public String prefix;
    public String[] postfix;
    public String[] segments;

    public ConfigKey(String key) {
        this.keyName = key;
    }

    /**
     * Wraps the single postfix in a one-element array, so KeyResolver tries exactly one postfix.
     */
    public ConfigKey(String prefix2, String postfix2, String[] segments2) {
        this.prefix = prefix2;
        this.segments = segments2;
        this.postfix = new String[]{postfix2};
    }

    public ConfigKey(String prefix2, String[] segments2) {
        this.prefix = prefix2;
        this.segments = segments2;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.keyName != null) {
            builder.append("[Key: ");
            builder.append(this.keyName);
            builder.append("]");
        }
        if (this.prefix != null) {
            builder.append("[Prefix: ");
            builder.append(this.prefix);
            builder.append("]");
        }
        if (this.postfix != null && this.postfix.length > 0) {
            builder.append("[Postfix: ");
            builder.append(TextUtils.join(",", this.postfix));
            builder.append("]");
        }
        if (!(this.segments == null || this.segments.length <= 0)) {
            builder.append("[Segments: ");
            builder.append(TextUtils.join(",", this.segments));
            builder.append("]");
        }
        return builder.toString();
    }

    public ConfigKey() {
    }
}
