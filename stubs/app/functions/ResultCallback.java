// Stand-in for an SDK's one-argument callback under a renamed name.
package app.functions;

public interface ResultCallback {
    void invoke(Object result);
}
