/*
 * Exposes an integer width and height.
 */
package app.compat;

public interface Sized {
    int getHeight();

    int getWidth();
}
