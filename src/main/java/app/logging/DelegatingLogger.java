/*
 * Named logger whose real target arrives later in delegate; flush and setName both go through
 * resolveDelegate. equals and hashCode use the name alone, so two instances with one name count as
 * equal.
 */
package app.logging;

import java.lang.reflect.Method;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import logevents.EventLogger;
import logevents.LogRecord;
import logevents.LoggingEvent;
import logger.Logger;

public final class DelegatingLogger implements Logger {

    public final String name;
    public final Queue<LoggingEvent> eventQueue;
    public final boolean disabled;
    /**
     * Volatile so a delegate set on one thread is seen by calls on others; resolveDelegate reads
     * it once into a local so the check and the return use the same value.
     */
    public volatile Logger delegate;
    public EventLogger eventLogger;
    public Method logMethod;
    public Boolean hasLogMethod;

    public DelegatingLogger(final String name, final LinkedBlockingQueue eventQueue, final boolean disabled) {
        this.name = name;
        this.eventQueue = eventQueue;
        this.disabled = disabled;
    }

    @Override
    public final void flush() {
        resolveDelegate().flush();
    }

    @Override
    public final void setName(final String name) {
        resolveDelegate().setName(name);
    }

    // Uses the delegate once set; until then the NOP logger when disabled, else a logger that queues events.
    public final Logger resolveDelegate() {
        final Logger delegate;
        if ((delegate = this.delegate) != null) {
            return delegate;
        }
        if (disabled) {
            return NopLogger.INSTANCE;
        }
        // The EventLogger is built once and reused, so every call before the delegate is set goes
        // through one instance bound to this name and the shared queue.
        if (eventLogger != null) {
            return eventLogger;
        }
        final EventLogger eventLogger = new EventLogger();
        eventLogger.owner = this;
        eventLogger.name = name;
        eventLogger.eventQueue = eventQueue;
        return this.eventLogger = eventLogger;
    }

    /**
     * Looks up a public log(LogRecord) method on the delegate's runtime class once, keeping the
     * method in logMethod and the answer in hasLogMethod. delegate must be set before the first
     * call. Later calls return the cached answer even if delegate has changed since.
     */
    public final boolean isLogMethodAvailable() {
        final Boolean hasLogMethod;
        if ((hasLogMethod = this.hasLogMethod) != null) {
            return hasLogMethod;
        }
        try {
            logMethod = delegate.getClass().getMethod("log", LogRecord.class);
            this.hasLogMethod = Boolean.TRUE;
        } catch (final NoSuchMethodException ex) {
            this.hasLogMethod = Boolean.FALSE;
        }
        return this.hasLogMethod;
    }

    @Override
    @SuppressWarnings("java:S1126")
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || DelegatingLogger.class != o.getClass()) {
            return false;
        }

        final DelegatingLogger that = (DelegatingLogger) o;

        return name.equals(that.name);
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final int hashCode() {
        return name.hashCode();
    }
}
