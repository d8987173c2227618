package app.common;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.util.Formatter;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacUtils {
    /**
     * Returns lowercase hex HMAC-SHA1: 20 bytes become 40 characters. Key and value use the
     * platform default charset.
     */
    public static String hmacSha1Hex(String value, String key)
            throws SignatureException, InvalidKeyException, NoSuchAlgorithmException   {
        final String HMAC_SHA1_ALGORITHM = "HmacSHA1";

// Get an hmac_sha1 key from the raw key bytes
        byte[] keyBytes = key.getBytes();
        SecretKeySpec signingKey = new SecretKeySpec(keyBytes, HMAC_SHA1_ALGORITHM);

// Get an hmac_sha1 Mac instance and initialize with the signing key
        Mac mac = Mac.getInstance(HMAC_SHA1_ALGORITHM);
        mac.init(signingKey);

// Compute the hmac on input data bytes
        byte[] rawHmac = mac.doFinal(value.getBytes());

// Convert raw bytes to Hex
        Formatter formatter = new Formatter();
        for (byte b : rawHmac) {
            // For a byte, %02x adds 256 to negatives, so -1 becomes "ff".
            formatter.format("%02x", b);
        }

        return formatter.toString();
    }
}
