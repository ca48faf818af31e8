/*
 * Used as a Consumer2 of progress values; each value becomes a new Message with its own Bundle.
 */
package progress;

import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import util.function.Consumer2;

/**
 * Sends each compress progress value to the client's messenger as a message of the given code,
 * under "compress_progress". A client that has gone away is ignored.
 */
public final class ProgressSender implements Consumer2<Integer> {
    public final Messenger messenger;
    public final int what;

    public ProgressSender(Messenger messenger, int what) {
        this.messenger = messenger;
        this.what = what;
    }

    @Override
    public void accept(Integer progress) {
        try {
            // A pooled Message with no target handler, whose what is the code given at
            // construction.
            Message message = Message.obtain(null, what);
            Bundle bundle = new Bundle();
            bundle.putInt("compress_progress", progress);
            message.setData(bundle);
            // A RemoteException, thrown when the receiving side has died, is swallowed here, so
            // the caller sees no error.
            messenger.send(message);
        } catch (RemoteException ignore) {
        }
    }
}
