// Stand-in for Ktor's exception copying under its shortened name (Ktor is not served here): it
// makes a new exception of the same class with the given cause, or gives null when it cannot.
package io.ktor.utils.io;

public final class e0_2 {
    private e0_2() {
    }

    public static Throwable b(Throwable exception, Throwable cause) {
        try {
            return exception.getClass().getConstructor(String.class, Throwable.class)
                    .newInstance(exception.getMessage(), cause);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
