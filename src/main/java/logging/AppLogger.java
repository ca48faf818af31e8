/*
 * Lets callers log at four levels without depending on the concrete logger class.
 */
package logging;

import app.analytics.Logger2;

/**
 * The logging calls as a type, for code that holds a logger without caring which class made it;
 * Logger is the one that does the work.
 */
public interface AppLogger {
    void debug(String message);

    void info(String message);

    void warn(String message);

    void error(String message, Throwable throwable);

    static AppLogger getLogger(Class<?> cls) {
        // Construction goes through Logger2.create, so callers of this interface never name the
        // concrete class.
        return Logger2.create(cls);
    }
}
