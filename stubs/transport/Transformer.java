// Stand-in for the Firebase transport's payload transformer (Firebase is not served here).
package transport;

public interface Transformer {
    Object apply(Object input);
}
