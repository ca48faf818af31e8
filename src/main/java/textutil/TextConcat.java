/*
 * Joins two strings with Java's + operator, so a null piece shows up as the text null.
 */
package textutil;

/**
 * Joins two pieces of text into one message.
 */
public final class TextConcat {
    private TextConcat() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
