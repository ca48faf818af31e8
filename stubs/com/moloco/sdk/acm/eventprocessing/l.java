// Stand-in for an internal class of the Moloco SDK (not served here).
// Its events have no server here, so they are dropped.
package com.moloco.sdk.acm.eventprocessing;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public class l {
    public final CoroutineScope d = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
}
