/*
 * Debounces a stream: each value restarts a timer, and a value reaches the downstream only if no
 * newer value arrives within the timeout, or if the source completes first. DebounceSubscriber
 * keeps downstream demand in its own AtomicLong value and numbers each incoming value. Each value
 * gets a DebounceEmitter scheduled on a per-subscription worker, and an emitter delivers only if
 * its number is still the latest. Completion flushes the pending value at once, while an error
 * drops it.
 */
package app.rx;

import ads.util.AdUtils;

import disposable.Disposable;

import exceptions.MissingDemandException;

import hooks.ErrorHooks;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import reactive.SourceSubscriber;
import reactive.TaskScheduler;

import refs.DisposableRefs;

import serial.SerializedReceiver;

import streams.StreamReceiver;
import streams.StreamSubscription;

import subscribe.SubscriptionChecks;

public final class DebounceOperator<T> extends SourceOperator<T, T> {
    public final long timeout;
    public final TimeUnit unit;
    public final TaskScheduler scheduler;

    public DebounceOperator(ScanStore source, TimeUnit unit, TaskScheduler scheduler) {
        super(source);
        // The timeout is always 2000, counted in the caller's unit. TimeUnit.MILLISECONDS gives
        // two seconds; TimeUnit.SECONDS gives over half an hour.
        this.timeout = 2000L;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    @Override
    public final void subscribeActual(StreamReceiver<? super T> downstream) {
        // Each subscription gets its own worker and a SerializedReceiver around the downstream,
        // because timer runs and upstream signals can call into the downstream from different
        // threads.
        DebounceSubscriber<T> subscriber = new DebounceSubscriber<>(new SerializedReceiver<>(downstream), this.timeout, this.unit, this.scheduler.createWorker());
        this.source.subscribe(subscriber);
    }

    /**
     * Its reference value is the Disposable of its own scheduled run, so disposing the emitter
     * cancels that timer.
     */
    public static final class DebounceEmitter<T> extends AtomicReference<Disposable> implements Runnable, Disposable {
        private static final long serialVersionUID = 6812032969491025141L;
        public final T value;
        public final long index;
        public final DebounceSubscriber<T> parent;
        /**
         * Guards emit so a value is handled at most once, whether the timer fires, onComplete
         * flushes it, or both race.
         */
        public final AtomicBoolean emitted = new AtomicBoolean();

        public DebounceEmitter(T value, long index, DebounceSubscriber<T> parent) {
            this.value = value;
            this.index = index;
            this.parent = parent;
        }

        @Override
        public final void dispose() {
            DisposableRefs.dispose(this);
        }

        @Override
        public final void run() {
            emit();
        }

        public final void emit() {
            if (this.emitted.compareAndSet(false, true)) {
                DebounceSubscriber<T> parent = this.parent;
                long index = this.index;
                T value = this.value;
                // Only the latest value is delivered.
                if (index == parent.index) {
                    // parent.get() is the unmet downstream demand. Example: after request(1), A
                    // gets index 1 and B gets index 2. If A's run still fires, 1 != 2 and it does
                    // nothing. B's run finds demand 1, delivers B and leaves 0.
                    if (parent.get() != 0L) {
                        parent.downstream.onNext(value);
                        AdUtils.subtractClamped(parent, 1L);
                        DisposableRefs.dispose(this);
                    } else {
                        // With no demand the value cannot be kept, so the upstream and worker are
                        // cancelled and the downstream receives a MissingDemandException instead.
                        parent.cancel();
                        parent.downstream.onError(new MissingDemandException("Could not deliver value due to lack of requests"));
                    }
                }
            }
        }
    }

    /**
     * Its AtomicLong value is the outstanding downstream request count. index numbers the newest
     * value, current is the emitter waiting to fire, and done is set by the first terminal signal
     * so later values are ignored.
     */
    public static final class DebounceSubscriber<T> extends AtomicLong implements SourceSubscriber<T>, StreamSubscription {
        private static final long serialVersionUID = -9102637559663639004L;
        public final long timeoutMs;
        public StreamSubscription upstream;
        public final StreamReceiver<? super T> downstream;
        public final TimeUnit unit;
        public DebounceEmitter current;
        public final TaskScheduler.TaskWorker worker;
        public volatile long index;
        public boolean done;

        public DebounceSubscriber(SerializedReceiver subscriber, long timeoutMs, TimeUnit unit, TaskScheduler.TaskWorker worker) {
            this.downstream = subscriber;
            this.timeoutMs = timeoutMs;
            this.unit = unit;
            this.worker = worker;
        }

        @Override
        public final void request(long n) {
            // Only an amount that SubscriptionChecks.validateRequest accepts is added to the
            // demand, through AdUtils.addClamped.
            if (SubscriptionChecks.validateRequest(n)) {
                AdUtils.addClamped(this, n);
            }
        }

        @Override
        public final void cancel() {
            this.upstream.cancel();
            this.worker.dispose();
        }

        @Override
        public final void onNext(T value) {
            if (this.done) {
                return;
            }
            // Raising index first makes every earlier emitter stale, even one whose timer has
            // already started.
            long next = this.index + 1;
            this.index = next;
            DebounceEmitter previous = this.current;
            if (previous != null) {
                // Disposing cancels the previous emitter's pending timer but does not set its
                // emitted flag.
                DisposableRefs.dispose(previous);
            }
            DebounceEmitter<T> emitter = new DebounceEmitter<>(value, next, this);
            this.current = emitter;
            TaskScheduler.TaskWorker worker = this.worker;
            long timeoutMs = this.timeoutMs;
            TimeUnit timeUnit = this.unit;
            Disposable schedule = worker.schedule(emitter, timeoutMs, timeUnit);
            // The schedule's Disposable is stored in the emitter so that a later value or a
            // terminal signal can cancel this run.
            DisposableRefs.replace(emitter, schedule);
        }

        @Override
        public final void onSubscribe(StreamSubscription subscription) {
            if (SubscriptionChecks.validateSubscription(this.upstream, subscription)) {
                this.upstream = subscription;
                this.downstream.onSubscribe(this);
                // Upstream is asked for everything because debouncing drops most values. Demand is
                // checked only when a value is actually emitted.
                subscription.request(Long.MAX_VALUE);
            }
        }

        @Override
        public final void onComplete() {
            if (!this.done) {
                this.done = true;
                DebounceEmitter previous = this.current;
                if (previous != null) {
                    DisposableRefs.dispose(previous);
                }
                if (previous != null) {
                    // Flushes the pending value at once instead of waiting out the timer. emitted
                    // prevents a second delivery if the timer already ran, and emit still checks
                    // index and demand.
                    previous.emit();
                }
                this.downstream.onComplete();
                this.worker.dispose();
            }
        }

        @Override
        public final void onError(Throwable error) {
            if (this.done) {
                // A second terminal signal goes to ErrorHooks, not to the downstream, which has
                // already been ended.
                ErrorHooks.onError(error);
            } else {
                this.done = true;
                DebounceEmitter previous = this.current;
                if (previous != null) {
                    // Unlike in onComplete, the pending value is dropped here, not flushed.
                    DisposableRefs.dispose(previous);
                }
                this.downstream.onError(error);
                this.worker.dispose();
            }
        }
    }
}
