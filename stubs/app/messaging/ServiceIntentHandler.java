// Stand-in for a messaging SDK's intent handling service under a renamed name: intents are counted, none is acted on.
package app.messaging;

import android.content.Intent;

public class ServiceIntentHandler {
    public static int handledCount;

    public static synchronized void handleIntent(Intent intent) {
        handledCount++;
    }
}
