// Stand-in for the Firebase transport's payload transformer (Firebase is not served here).
package encoding;

public interface Transformer {
    Object apply(Object input);
}
