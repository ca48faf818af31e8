package common;

/**
 * Marker for the app's own feature screens (as opposed to dialogs, ads and system guides).
 */
public interface ActivityBase {
}
