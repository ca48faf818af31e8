/*
 * A contract for loading a raw list of items with a Context. KeyValue's constructor accepts only
 * String values.
 */
package app.provider;

import android.content.Context;

import java.util.ArrayList;

public interface ItemProvider {

    final class KeyValue {
        public final String key;
        public final Object value;

        public KeyValue(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    ArrayList loadItems(Context context);
}
