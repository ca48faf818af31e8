/*
 * Verifies a purchase signature. It decodes a Base64 X.509 RSA public key and the Base64
 * signature, then checks the signature over the signed data with SHA1withRSA. It returns true only
 * when that check passes, while key-format problems surface as exceptions.
 */
package billing;

import android.text.TextUtils;
import android.util.Base64;

import app.analytics.Logger2;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

public final class SignatureVerifier {
    public static final Logger2 LOG = new Logger2("Security");

    public static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) throws IOException {
        PublicKey publicKey;
        boolean verified = false;
        // A null or empty value in any of the three arguments returns false before the key is
        // parsed.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signature)) {
            return false;
        }
        try {
            // Flag 0 is Base64.DEFAULT; a key that is not valid Base64 makes decode throw
            // IllegalArgumentException, which this try does not catch.
            byte[] decodedKey = Base64.decode(base64PublicKey, 0);
            publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException e2) {
            // A badly formed key reaches the caller as an IOException, whereas a badly encoded
            // signature below only returns false.
            throw new IOException("Invalid key specification: " + e2);
        }
        Logger2 logger2 = LOG;
        byte[] signatureBytes;
        try {
            signatureBytes = Base64.decode(signature, 0);
        } catch (IllegalArgumentException e) {
            return false;
        }
        try {
            Signature instance = Signature.getInstance("SHA1withRSA");
            instance.initVerify(publicKey);
            // The data is encoded with the platform's default charset, which is UTF-8 on Android.
            instance.update(signedData.getBytes());
            verified = instance.verify(signatureBytes);
        } catch (NoSuchAlgorithmException e3) {
            logger2.error(null, e3);
            throw new RuntimeException(e3);
        } catch (InvalidKeyException | SignatureException e4) {
            // Key or signature errors are logged and leave the result false.
            logger2.error(null, e4);
        }
        return verified;
    }
}
