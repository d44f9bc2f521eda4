package digest;

import java.security.MessageDigest;

/**
 * Glide's SafeKeyGenerator.PoolableDigestContainer (private to Glide): one pooled MessageDigest.
 * The glue class app.pdf.PdfStore is the pool's factory and makes a new one per call.
 */
public final class DigestHolder {
    public final MessageDigest messageDigest;

    public DigestHolder(MessageDigest messageDigest) {
        this.messageDigest = messageDigest;
    }
}
