/*
 * Base class in which every hook has a do-nothing or empty default, so a subclass overrides only
 * what its role needs. The kind value is fixed at construction and read by no method here. The one
 * method with logic, p, builds on m, so a subclass that supplies JSON objects through m also gets
 * string maps.
 */
package android.support.v4.media;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Two roles the app's build gives one base class, told apart by kind; each subclass overrides
 * the hooks of its own role and inherits the others as they are here.
 * <p>
 * The remote config store (RemoteConfigProvider): e when values were activated, r its version,
 * z fetch and activate, h whether a key has a value, then the value of a key as a boolean (i),
 * string (q), long (n), double (k), JSON object (m), JSON array (l) or string map (p). Without a
 * store behind it a key has no value.
 * <p>
 * The cloud antivirus scan callback (AppScanCallback, FileScanCallback): y when a scan starts,
 * x for each scanned item (index, total, item), w with the items found when it finishes, v on an
 * error (code, message) and u when it is cancelled.
 */
public abstract class b_2 {
    public final int kind;

    public b_2(int kind) {
        this.kind = kind;
    }

    public void e() {
    }

    public String r() {
        return null;
    }

    public void z() {
    }

    /**
     * These defaults make every key read as absent: false, null or zero.
     */
    public boolean h(String key) {
        return false;
    }

    public boolean i(String key) {
        return false;
    }

    public String q(String key) {
        return null;
    }

    public long n(String key) {
        return 0;
    }

    public double k(String key) {
        return 0;
    }

    public JSONObject m(String key) {
        return null;
    }

    public JSONArray l(String key) {
        return null;
    }

    /**
     * The JSON object under key as a map of its names to their values as strings, such as the
     * placeholders that conditions and values refer to; null when the key holds no object.
     */
    public HashMap<String, String> p(String key) {
        // On the base class m always returns null, so p returns null unless m is overridden.
        JSONObject object = m(key);
        if (object == null) {
            return null;
        }
        HashMap<String, String> map = new HashMap<>();
        Iterator<String> names = object.keys();
        while (names.hasNext()) {
            String name = names.next();
            // optString turns non-string values into text, so {"a":1,"b":true} becomes a map from
            // a to "1" and from b to "true".
            map.put(name, object.optString(name));
        }
        return map;
    }

    public void y() {
    }

    public void x(int index, int total, com.trustlook.sdk.data.b_2 item) {
    }

    public void w(List<com.trustlook.sdk.data.b_2> items) {
    }

    public void v(int errorCode, String message) {
    }

    public void u() {
    }
}
