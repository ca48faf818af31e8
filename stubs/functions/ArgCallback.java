// Stand-in for an SDK's one-argument callback under a renamed name.
package functions;

public interface ArgCallback {
    void invoke(Object value);
}
