package update;

/** Told of the outcome of an update request through Google Play. */
public interface UpdateCallback {
}
