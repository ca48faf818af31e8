// Stand-in for the licence server's verify call: there is no licence server here, so every request is refused.
package licenseserver;

import errors.PurchaseException;
import model.LicenseInfo;
import model.LicenseRequest;

public final class LicenseServerClient {
    public static final LicenseServerClient INSTANCE = new LicenseServerClient();

    /** Always refuses (code 1000, as for a server that cannot be reached). */
    public LicenseInfo execute(LicenseRequest request) throws PurchaseException {
        throw new PurchaseException(1000, "No licence server", null);
    }

    /** The licence refresher's name for the same verify call: refused as well. */
    public LicenseInfo fetchLicense(LicenseRequest request) throws PurchaseException {
        return execute(request);
    }
}
