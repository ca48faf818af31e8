// Stand-in for a bundled ad SDK's one-argument function type.
package functions;

public interface Transform {
    Object apply(Object input);
}
