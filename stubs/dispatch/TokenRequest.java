// Stand-in for a Firebase Cloud Messaging internal under a renamed name (the runnable that gets
// the registration token on the messaging executor); Firebase is not served here. Kind 22 is the
// token request: the messaging stand-in has no push service behind it, so the request fails the
// way the service fails when it cannot be reached.
package dispatch;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;

public final class TokenRequest implements Runnable {
    public final int kind;
    public final FirebaseMessaging messaging;
    public final TaskCompletionSource<String> result;

    public TokenRequest(int kind, FirebaseMessaging messaging, TaskCompletionSource<String> result) {
        this.kind = kind;
        this.messaging = messaging;
        this.result = result;
    }

    @Override
    public void run() {
        if (kind == 22) {
            result.setException(new IOException("SERVICE_NOT_AVAILABLE"));
        }
    }
}
