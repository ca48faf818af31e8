/*
 * Kotlin continuation holding the state of HttpClientEngine.DefaultImpls.executeWithinCallContext
 * across its suspensions: the engine, the request, the latest resumed value and a step label. On
 * resumption, invokeSuspend records the value, sets the sign bit of label while keeping its lower
 * bits, and calls that method again with itself as the continuation.
 */
package client;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(
        c = "io.ktor.client.engine.HttpClientEngine$DefaultImpls",
        l = {91, 100},
        m = "executeWithinCallContext",
        f = "HttpClientEngine.kt")
public final class ExecuteWithinCallContextContinuation extends ContinuationImpl {
    public HttpClientEngine engine;
    public zo.e_2 request;

    public Object result;

    public int label;

    // Unused constructor that always fails.
    public ExecuteWithinCallContextContinuation() {
        super(null);
        throw null;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Passes null for the engine and request arguments; the only other source of them shown
        // here is this object's own fields.
        return HttpClientEngine.DefaultImpls.executeWithinCallContext(null, null, this);
    }

    public ExecuteWithinCallContextContinuation(Continuation completion) {
        super(completion);
    }
}
