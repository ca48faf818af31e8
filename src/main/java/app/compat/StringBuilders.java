/*
 * Static builder helpers with no state; for example, appendAndBuild(create("("), 42, ')') returns
 * "(42)".
 */
package app.compat;

/**
 * Small helpers for building strings in one expression.
 */
public final class StringBuilders {

    private StringBuilders() {
    }

    /** A builder that starts with the given text. */
    public static StringBuilder create(String start) {
        return new StringBuilder(start);
    }

    /** Appends the value and the closing character and returns the text built. */
    public static String appendAndBuild(StringBuilder sb, long value, char end) {
        // The builder is changed in place, so a second call on the same builder appends to the
        // text already built.
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }
}
