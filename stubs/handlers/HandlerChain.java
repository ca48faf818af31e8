// Stand-in for a library's chain of intent handlers under a renamed name.
package handlers;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class HandlerChain {
    public final List<Handler> handlers = new ArrayList<>();

    public interface Handler {
        boolean handle(Context context, String value);
    }
}
