/*
 * Exposes one static, shared raw HashMap for any caller to read and modify.
 */
package app.scan;

import java.util.HashMap;

public final class CacheHolder {
    public static final HashMap map = new HashMap();
}
