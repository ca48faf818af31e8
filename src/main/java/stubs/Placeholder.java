/*
 * Stub whose constructor and execute method both always throw RuntimeException.
 */
package stubs;

public class Placeholder {
    public Placeholder() {
        throw new RuntimeException("Stub!");
    }

    public static void execute() {
        throw new RuntimeException("Stub!");
    }
}
