// Stand-in for an internal class of the Moloco SDK (not served here).
// The event-sending step of the processor: there is no server, so it sends nothing.
package com.moloco.sdk.acm.eventprocessing;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public class l$b implements Function2<Object, Object, Object> {
    private final l processor;

    public l$b(l processor, Continuation<?> completion) {
        this.processor = processor;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return Unit.INSTANCE;
    }
}
