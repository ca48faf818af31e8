// Stand-in for the Facebook SDK's privacy sandbox logger (the SDK is not served here).
package sandboxlog;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class SandboxLogger {
    private final Context context;

    public SandboxLogger(Context context) {
        this.context = context;
    }

    public void log(Bundle params, String eventName) {
        Log.d("SandboxLogger", eventName + " " + params);
    }
}
