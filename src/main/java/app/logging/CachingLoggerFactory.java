/*
 * Hands out one DelegatingLogger per name: it is created on first request and the same instance is
 * returned afterwards. getLogger is synchronized, so two threads asking for a new name get the
 * same logger. All loggers share the one event queue. Each takes disabled as it stands at
 * creation, so changing the flag later affects only loggers not yet made.
 */
package app.logging;

import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;

import logevents.LoggingEvent;
import logger.Logger;
import org.slf4j.ILoggerFactory;

public final class CachingLoggerFactory implements ILoggerFactory {

    public final HashMap loggers;
    public final LinkedBlockingQueue<LoggingEvent> eventQueue;
    public boolean disabled = false;


    public CachingLoggerFactory() {
        loggers = new HashMap();
        eventQueue = new LinkedBlockingQueue();
    }

    @Override
    public final synchronized Logger getLogger(final String name) {
        DelegatingLogger delegatingLogger = (DelegatingLogger) loggers.get(name);
        if (delegatingLogger == null) {
            delegatingLogger = new DelegatingLogger(name, eventQueue, disabled);
            loggers.put(name, delegatingLogger);
        }

        return delegatingLogger;
    }
}
