/*
 * Every logging call, whatever alias it uses, ends in write. write filters by the shared minimum
 * level, prefixes the instance name and appends any stack trace. It then prints to
 * android.util.Log or to the sink. A logger's name is fixed when create makes it: the tag
 * registered for the class if there is one, otherwise the class's simple name. All switches are
 * static, so one setLogLevel call or sink change affects every instance at once.
 */
package logging;

import android.util.Log;

import java.util.HashMap;

import logsink.LogSink;

/**
 * The app's logger (Logger2, the name most code uses, extends it). Each instance carries the
 * name of the class it logs for; a message passes
 * when its level reaches the process-wide minimum set by setLogLevel, and goes to
 * android.util.Log under the shared tag (or to a LogSink when one is switched on).
 * Levels: 1 debug, 2 info, 3 warn, 4 error; a minimum above 4 silences everything.
 * register keeps the tag given for a class as it is handed in.
 */
public class Logger implements AppLogger {
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARN = 3;
    public static final int LEVEL_ERROR = 4;

    /** Tags handed to register, keyed by class name. */
    public static final HashMap<String, String> registeredTags = new HashMap<>();

    public static String tagPrefix = "Ora";
    public static String TAG = "Ora";
    public static String defaultTag = TAG;
    /**
     * write prints under this field, not TAG; all four tag fields start as "Ora" but are separate,
     * so changing TAG later leaves this one as it was.
     */
    public static String tag = TAG;
    public static String logTag = TAG;
    public static boolean debugMode = false;
    public static boolean enabled = true;
    public static int flags = 0;
    public static int logLevel = LEVEL_DEBUG;
    public static int minLevel = LEVEL_DEBUG;
    public static boolean sinkEnabled = false;
    public static boolean useLogSink = false;
    public static final SinkRef output = new SinkRef();
    /**
     * Both names point to one SinkRef, so a sink stored through either one is the sink that write
     * reads.
     */
    public static final SinkRef sinkHolder = output;

    /** Holds the sink that log lines go to while the sink is switched on. */
    public static final class SinkRef {
        public LogSink sink;
    }

    public final String name;

    public Logger(String name) {
        this.name = name;
    }

    public static void register(Class<?> cls, String tag) {
        // HashMap is not thread-safe, so register and create both lock the map itself.
        synchronized (registeredTags) {
            registeredTags.put(cls.getName(), tag);
        }
    }

    public static Logger create(Class<?> cls) {
        String registered;
        synchronized (registeredTags) {
            registered = registeredTags.get(cls.getName());
        }
        // Register a class before its loggers are made, because a logger created earlier keeps the
        // simple name, for example "Bar" for class app.Bar.
        return new Logger(registered != null ? registered : cls.getSimpleName());
    }

    public static Logger forClass(Class<?> cls) {
        return create(cls);
    }

    public static Logger getLogger(Class<?> cls) {
        return create(cls);
    }

    public static Logger fromClass(Class<?> cls) {
        return create(cls);
    }

    /**
     * Despite its name it returns a logger, made the same way as by the three methods above.
     */
    public static Logger logLevel(Class<?> cls) {
        return create(cls);
    }

    /**
     * Returns the name unchanged, as createTag, tagFor and formatTag also do.
     */
    public static String buildTag(String name) {
        return name;
    }

    public static String createTag(String name) {
        return name;
    }

    public static String tagFor(String name) {
        return name;
    }

    public static String formatTag(String name) {
        return name;
    }

    public static void setLogLevel(int level) {
        logLevel = level;
        // Both fields get the same value, but isLoggable reads only minLevel. Example:
        // setLogLevel(3) drops debug and info and keeps warn and error, while 5 drops everything.
        minLevel = level;
    }

    public static boolean isLoggable(int level) {
        // While enabled is false, nothing is logged whatever the level.
        return enabled && level >= minLevel;
    }

    public String formatMessage(String message) {
        // A logger named "Bar" turns "started" into "[Bar] started".
        return "[" + name + "] " + message;
    }

    private void write(int level, String message, Throwable throwable) {
        if (!isLoggable(level)) {
            return;
        }
        String text = formatMessage(message);
        if (throwable != null) {
            text = text + '\n' + Log.getStackTraceString(throwable);
        }
        // Either flag routes lines to the sink; when no sink is stored, the line falls through to
        // android.util.Log.
        if (sinkEnabled || useLogSink) {
            LogSink sink = output.sink;
            if (sink != null) {
                sink.write(level + 1, text);
                // Returning here keeps the line from also being printed to the Android log.
                return;
            }
        }
        // Android priorities: DEBUG 3, INFO 4, WARN 5, ERROR 6
        Log.println(level + 2, tag, text);
    }

    @Override
    public void debug(String message) {
        write(LEVEL_DEBUG, message, null);
    }

    /**
     * d, b, v and log(String) are aliases that all reach write at debug level with no throwable.
     */
    public void d(String message) {
        debug(message);
    }

    public void b(String message) {
        debug(message);
    }

    public void v(String message) {
        debug(message);
    }

    public void log(String message) {
        debug(message);
    }

    /**
     * Unlike log(String), this keeps the throwable, whose stack trace is appended to the message.
     */
    public void log(String message, Throwable throwable) {
        write(LEVEL_DEBUG, message, throwable);
    }

    @Override
    public void info(String message) {
        write(LEVEL_INFO, message, null);
    }

    public void info(String message, Throwable throwable) {
        write(LEVEL_INFO, message, throwable);
    }

    public void i(String message) {
        info(message);
    }

    @Override
    public void warn(String message) {
        write(LEVEL_WARN, message, null);
    }

    public void warn(String message, Throwable throwable) {
        write(LEVEL_WARN, message, throwable);
    }

    public void w(String message, Throwable throwable) {
        warn(message, throwable);
    }

    public void warning(String message, Throwable throwable) {
        warn(message, throwable);
    }

    public void logWarning(String message, Throwable throwable) {
        warn(message, throwable);
    }

    public void error(String message) {
        write(LEVEL_ERROR, message, null);
    }

    @Override
    public void error(String message, Throwable throwable) {
        write(LEVEL_ERROR, message, throwable);
    }

    public void c(String message, Throwable throwable) {
        error(message, throwable);
    }

    public void e(String message, Throwable throwable) {
        error(message, throwable);
    }

    public void logError(String message) {
        error(message, null);
    }

    public void logError(String message, Throwable throwable) {
        error(message, throwable);
    }

    public void logException(String message, Throwable throwable) {
        error(message, throwable);
    }
}
