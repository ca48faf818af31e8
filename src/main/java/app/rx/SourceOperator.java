/*
 * A base for operators that keep the upstream Source they read from.
 */
package app.rx;

import reactive.Source;

public abstract class SourceOperator<T, R> extends Source<R> {

    public final Source<T> source;

    public SourceOperator(Source<T> source) {
        this.source = source;
    }
}
