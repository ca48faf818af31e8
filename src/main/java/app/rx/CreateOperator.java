/*
 * Bridges a push-style EventSource to a StreamReceiver. Each subscription wraps the receiver in an
 * EmitterSubscriber and subscribes that wrapper to the source. The wrapper passes values,
 * completion and errors straight through, and turns the receiver's cancel into disposal of the
 * Disposable the source handed over.
 */
package app.rx;

import disposable.Disposable;

import reactive.EventObserver;
import reactive.EventSource;
import reactive.Source;

import sources.PushSource;

import streams.StreamReceiver;
import streams.StreamSubscription;

public final class CreateOperator<T> extends Source<T> {

    public final EventSource<T> source;

    public static final class EmitterSubscriber<T> implements EventObserver<T>, StreamSubscription {
        public Disposable disposable;
        public final StreamReceiver<? super T> downstream;

        public EmitterSubscriber(StreamReceiver<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public final void onSubscribe(Disposable disposable) {
            // The disposable is stored before the downstream receives this subscription, so a
            // cancel made inside downstream.onSubscribe already finds it.
            this.disposable = disposable;
            this.downstream.onSubscribe(this);
        }

        // Requests are ignored; values are passed on as they arrive.
        @Override
        public final void request(long n) {
        }

        @Override
        public final void cancel() {
            // Depends on onSubscribe having run first. Before that, disposable is null and cancel
            // throws NullPointerException.
            this.disposable.dispose();
        }

        @Override
        public final void onNext(T value) {
            this.downstream.onNext(value);
        }

        @Override
        public final void onComplete() {
            this.downstream.onComplete();
        }

        @Override
        public final void onError(Throwable error) {
            this.downstream.onError(error);
        }
    }

    public CreateOperator(PushSource pushSource) {
        this.source = pushSource;
    }

    @Override
    public final void subscribeActual(StreamReceiver<? super T> downstream) {
        CreateOperator.EmitterSubscriber<T> subscriber = new CreateOperator.EmitterSubscriber<>(downstream);
        this.source.subscribe(subscriber);
    }
}
