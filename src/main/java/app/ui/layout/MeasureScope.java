package app.ui.layout;

/**
 * The scope a measurement runs in: density and layout direction.
 */
public interface MeasureScope extends LayoutDensityScope {
}
