/*
 * Holds a LogSink and one of its ConfigEntry values in two mutable public fields.
 */
package app.analytics;

import app.logging.LogSink;

public final class ConfigHolder {
    public LogSink config;
    public LogSink.ConfigEntry configEntry;
}
