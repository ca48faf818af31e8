/*
 * Lets an object report whether it is currently enabled.
 */
package focus;

public interface Enableable {
    boolean isEnabled();
}
