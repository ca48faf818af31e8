// Stand-in for an SDK's no-argument callback under a renamed name.
package functions;

public interface NoArgCallback {
    void invoke();
}
