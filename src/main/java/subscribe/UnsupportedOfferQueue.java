/*
 * Base for AtomicInteger-backed queues that refuse offer outright: every call to it throws
 * UnsupportedOperationException.
 */
package subscribe;

import java.util.concurrent.atomic.AtomicInteger;

import queue.OfferQueue;

/**
 * Queue base whose offer operation is not supported.
 */
public abstract class UnsupportedOfferQueue<T> extends AtomicInteger implements OfferQueue<T> {

    private static final long serialVersionUID = -6671519529404341862L;

    @Override
    public final boolean offer(final T value) {
        throw new UnsupportedOperationException("Should not be called!");
    }
}
