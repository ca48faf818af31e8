// Stand-in for Firebase Messaging's intent delivery (Firebase is not served here): hands the
// intent to the app's own receivers as a package-local broadcast.
package kj;

import android.content.Context;
import android.content.Intent;

public final class IntentDispatcher {
    public final Context context;

    public IntentDispatcher(Context context) {
        this.context = context;
    }

    public void dispatch(Intent intent) {
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
