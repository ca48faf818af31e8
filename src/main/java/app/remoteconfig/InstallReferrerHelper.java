package app.remoteconfig;

import app.analytics.Logger2;

import java.util.ArrayList;

public final class InstallReferrerHelper {

    public static final Logger2 logger = new Logger2("InstallReferrerHelper");

    public static final ArrayList<InstallReferrerListener> listeners = new ArrayList<>();

    // Calls onFailure on every listener; the code itself is not passed on.
    public static void notifyListeners(int error) {
        for (final InstallReferrerListener listener : listeners) {
            listener.onFailure();
        }
    }

    public interface InstallReferrerListener {
        void onSuccess();

        void onFailure();
    }
}
