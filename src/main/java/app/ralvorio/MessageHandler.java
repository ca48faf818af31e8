package app.ralvorio;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.trustlook.sdk.data.b_2;

import java.util.List;

public final class MessageHandler extends Handler {

    public MessageHandler(RalvoRioClient client, Looper looper) {
        super(looper);
        this.client = client;
    }

    @Override
    public final void handleMessage(Message msg) {
        int type = msg.what;
        RalvoRioClient client = this.client;

        switch (type) {
            case 1:
                if (client.callback != null) {
                    client.callback.y();
                }
                break;

            case 3: // one file scanned: report progress
                client.scannedCount ++;
                int scannedFiles = client.scannedCount;
                int totalFiles = client.totalCount;
                b_2 info = (b_2) msg.obj;
                if (client.callback != null && !client.cancelled)
                client.callback.x(scannedFiles, totalFiles, info);

                break;

            case 5: // scan finished: deliver the results
                List<b_2> result = (List<b_2>) msg.obj;
                if (client.callback != null && !client.cancelled)
                client.callback.w(result);
                client.callback = null;
                break;

            case 4: // error: an Integer code or a message
                if (msg.obj instanceof Integer) {
                    int error = (Integer) msg.obj;
                    if (client.callback != null)
                    client.callback.v((int) error, "");
                } else {
                    String error = msg.obj.toString();
                    if (client.callback != null)
                    client.callback.v(0, error);
                }
                client.callback = null;
                break;

            case 7: // scan cancelled
                if (client.cancelled && client.callback != null) {
                    client.callback.u();
                    client.callback = null;
                }
                break;
        }
    }

    public final RalvoRioClient client;
}
