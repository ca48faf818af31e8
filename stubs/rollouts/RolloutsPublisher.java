// Stand-in for Firebase Remote Config's rollouts state publisher (Firebase is not served here):
// it turns a config container into the rollouts state its subscribers get, on its executor.
package rollouts;

import java.util.Collections;
import java.util.concurrent.Executor;

import com.google.firebase.remoteconfig.internal.b_2;

import remoteconfig.RemoteConfigException;
import tracking.TrackerData;

public class RolloutsPublisher {
    public final StateFactory stateFactory;
    public final Executor executor;

    public RolloutsPublisher(StateFactory stateFactory, Executor executor) {
        this.stateFactory = stateFactory;
        this.executor = executor;
    }

    /** Makes the rollouts state of one config container; with no server, no rollout is assigned. */
    public static class StateFactory {
        public TrackerData create(b_2 container) throws RemoteConfigException {
            if (container == null) {
                throw new RemoteConfigException("No config container");
            }
            return new TrackerData(Collections.emptySet());
        }
    }
}
