// Stand-in for the Facebook SDK's filter of stored crash shield reports (the SDK is not served here).
package shield;

import java.io.File;
import java.io.FilenameFilter;

public final class ShieldFileFilter implements FilenameFilter {
    @Override
    public boolean accept(File dir, String name) {
        return name.startsWith("shield_log_") && name.endsWith(".json");
    }
}
