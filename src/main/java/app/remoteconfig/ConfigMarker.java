/*
 * Empty interface that declares no methods or constants.
 */
package app.remoteconfig;

public interface ConfigMarker {
}
