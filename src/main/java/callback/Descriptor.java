/*
 * Immutable holder of five values, a nullable boxed id among them; the constructor stores each
 * argument exactly as given, without checks.
 */
package callback;

public final class Descriptor {
    public final String key;
    public final String value;
    public final String label;
    public final String url;
    public final Integer id;


    public Descriptor(String key, String value, String label, String url, Integer id) {
        this.key = key;
        this.value = value;
        this.label = label;
        this.url = url;
        this.id = id;
    }

}
