package ora.lib.videocompress.ui.activity;

import java.util.function.Consumer;

/**
 * Accepts a result only to check its type; a non-Boolean value throws ClassCastException.
 */
public final class BooleanResultConsumer implements Consumer {
    @Override
    public void accept(Object o) {
        // The result is only cast and otherwise ignored
        Boolean result = (Boolean) o;
    }
}
