/*
 * Immutable holder of the four padding amounts, in pixels.
 */
package app.ui.padding;

/**
 * Space inside the four edges of a layout, in pixels.
 */
public final class Padding {
    public final float start;
    public final float top;
    public final float end;
    public final float bottom;

    public Padding(float start, float top, float end, float bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
    }
}
