/*
 * Concatenates its arguments in order with no separator.
 */
package strings;

/** Joins message parts into one string, each part as String.valueOf gives it. */
public final class StringParts {
    private StringParts() {
    }

    public static String join(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            // A null part appends the text "null"; no parts at all give the empty string.
            builder.append(part);
        }
        return builder.toString();
    }
}
