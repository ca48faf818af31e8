/*
 * A Logger subclass whose static factories all build one from the name logging.Logger derives for
 * a class.
 */
package app.analytics;

import logging.Logger;

/**
 * The app's logger under the name most code uses; all of its work is done in logging.Logger.
 */
public class Logger2 extends Logger {
    public Logger2(String name) {
        super(name);
    }

    public static Logger2 create(Class<?> cls) {
        // Builds a throwaway Logger only to borrow its name, so Logger2 and Logger name a class
        // the same way.
        return new Logger2(Logger.create(cls).name);
    }

    public static Logger2 forClass(Class<?> cls) {
        return create(cls);
    }

    public static Logger2 getLogger(Class<?> cls) {
        return create(cls);
    }

    public static Logger2 fromClass(Class<?> cls) {
        return create(cls);
    }

    public static Logger2 logLevel(Class<?> cls) {
        return create(cls);
    }
}
