package mvp;

/**
 * Marker for what a presenter works with: the views (screens that implement a view contract)
 * and the presenter contracts that screens name as their presenter type.
 */
public interface BaseView {
}
