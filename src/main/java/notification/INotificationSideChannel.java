/*
 * Binder interface for passing a notification across processes, with a client-side Proxy that
 * writes each call into a Parcel. The interface token is the descriptor string with dollar signs
 * replaced by dots. The receiving side must read the fields in the same order that Proxy writes
 * them.
 */
package notification;

import android.app.Notification;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface INotificationSideChannel extends IInterface {
    public static final String DESCRIPTOR = "android$support$v4$app$INotificationSideChannel".replace('$', '.');

    public static abstract class Stub extends Binder implements INotificationSideChannel {
        public static final int DEFAULT_CODE = 0;

        public static final class Proxy implements INotificationSideChannel {
            /**
             * Binder of the remote side; it must be set before notify is called.
             */
            public IBinder mRemote;

            @Override
            public final IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public final void notify(String str, int i, String str2, Notification notification) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(INotificationSideChannel.DESCRIPTOR);
                    obtain.writeString(str);
                    obtain.writeInt(i);
                    obtain.writeString(str2);
                    // A 1 or 0 flag comes before the notification, so the reader knows whether a
                    // Notification follows or it was null.
                    if (notification != null) {
                        obtain.writeInt(1);
                        notification.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    // Transaction code 1 is sent with flag 1, the one-way flag, so the call does
                    // not wait and no reply parcel is used.
                    this.mRemote.transact(1, obtain, null, 1);
                } finally {
                    // The parcel is recycled in finally, even when transact throws.
                    obtain.recycle();
                }
            }
        }
    }

    void notify(String str, int i, String str2, Notification notification) throws RemoteException;
}
