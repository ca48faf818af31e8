/*
 * Returns Object, so callers must cast the result to the type they expect.
 */
package factory;

/** Makes a new, empty instance of the type it stands for. */
public interface ObjectFactory {
    Object construct();
}
