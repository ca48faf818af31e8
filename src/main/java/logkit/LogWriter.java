/*
 * Filters log lines by level and forwards the rest to the printer.
 */
package logkit;

import logprinting.LogPrinter;

/** Writes log lines at or above the settings' level to the printer, under the settings' tag. */
public final class LogWriter {
    public LogSettings settings;
    public LogPrinter printer;

    public void log(int level, String message) {
        // Nothing prints until both settings and printer are set; with settings.level 4, a level-3
        // line is dropped and a level-4 line passes.
        if (settings == null || printer == null || level < settings.level) {
            return;
        }
        printer.println(level, settings.tag, message);
    }
}
