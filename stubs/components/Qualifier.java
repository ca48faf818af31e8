// Stand-in for Firebase components' qualifier (Firebase is not served here): names a component by its type.
package components;

public final class Qualifier<T> {
    public final Class<T> type;

    private Qualifier(Class<T> type) {
        this.type = type;
    }

    public static <T> Qualifier<T> of(Class<T> type) {
        return new Qualifier<>(type);
    }
}
