/*
 * Returns a random UUID string that is kept under "dcid" in the private "dc_analysis" preferences,
 * generating and saving one on first use.
 */
package app.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

public final class DcIdStore {
    public static String getOrCreateId(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("dc_analysis", Context.MODE_PRIVATE);
        String id = sharedPref == null ? null : sharedPref.getString("dcid", null);
        // Fast path without a lock. The read is repeated under the class lock so that two threads
        // that both found no id do not each create a different one.
        if (TextUtils.isEmpty(id)) {
            synchronized (DcIdStore.class) {
                sharedPref = context.getSharedPreferences("dc_analysis", Context.MODE_PRIVATE);
                id = sharedPref == null ? null : sharedPref.getString("dcid", null);
                if (TextUtils.isEmpty(id)) {
                    id = UUID.randomUUID().toString();
                    sharedPref = context.getSharedPreferences("dc_analysis", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPref == null ? null : sharedPref.edit();
                    // If the preferences or the editor is null, the new id is still returned but
                    // not saved, so the next call makes another.
                    if (editor != null) {
                        editor.putString("dcid", id);
                        // apply updates the in-memory preferences at once and writes to disk in
                        // the background, so later calls in this process read the same id.
                        editor.apply();
                    }
                }
            }
        }
        return id;
    }
}
