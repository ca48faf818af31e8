/*
 * Initialization stage hooks, each a default no-op, so implementers override only the stages they
 * use.
 */
package app.ads2;

import android.app.Application;

public interface RemoteConfigListener {
    default void onAppCreate(Application app) {}

    default void onAgreedPrivacy() {}

    default void onInitSdk(Application app) {}

    default void onDelayedInit(Application app) {}
}
