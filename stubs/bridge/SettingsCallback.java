// Stand-in for the Facebook SDK's conversions-API bridge settings callback (the SDK is not served
// here): keeps the last response it hears.
package bridge;

import com.facebook.GraphRequest;
import com.facebook.g_2;

public final class SettingsCallback implements GraphRequest.b_2 {
    public volatile g_2 lastResponse;

    @Override
    public void b(g_2 response) {
        lastResponse = response;
    }
}
