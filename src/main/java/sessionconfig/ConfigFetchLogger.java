/*
 * Two-argument coroutine lambda that logs a failed remote-config fetch. invoke builds a fresh
 * instance through create, storing the first argument, cast to String, as input, and then runs
 * invokeSuspend at once. invokeSuspend never suspends: it rethrows any failure carried in its
 * argument, logs the error with the input appended, and returns AdLoadCallback.INSTANCE. Its type
 * is the third parameter of SettingsFetcher.fetchConfigs.
 */
package sessionconfig;

import android.util.Log;

import coroutines.FlowContinuation;
import coroutinesupport.DebugMetadata;
import coroutinesupport.SuspendLambda;
import app.functions.Function2;
import intrinsics.CoroutineSingletons;

import runtime.AdLoadCallback;
import runtime.ResultChecks;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "com.google.firebase.sessions.settings.RemoteSettings$updateSettings$2$2", f = "RemoteSettings.kt", l = {}, m = "invokeSuspend")
public final class ConfigFetchLogger extends SuspendLambda implements Function2 {
    public Object input;

    public ConfigFetchLogger(int arity, FlowContinuation flowContinuation) {
        super(arity, flowContinuation);
    }

    @Override
    @NotNull
    public final FlowContinuation<AdLoadCallback> create(@Nullable Object obj, @NotNull FlowContinuation<?> flowContinuation) {
        // A new instance for each call keeps each input separate; arity 2 matches invoke's two
        // parameters.
        ConfigFetchLogger logger = new ConfigFetchLogger(2, flowContinuation);
        logger.input = obj;
        return (FlowContinuation<AdLoadCallback>) (FlowContinuation) logger;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ConfigFetchLogger) (Object) create((String) obj, (FlowContinuation) obj2)).invokeSuspend(AdLoadCallback.INSTANCE);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultChecks.throwOnFailure(obj);
        Log.e("SessionConfigFetcher", "Error failing to fetch the remote configs: " + this.input);
        return AdLoadCallback.INSTANCE;
    }
}
