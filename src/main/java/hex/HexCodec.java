package hex;

/**
 * okio's decodeHexDigit (private to okio), which R8 copied next to the okio ByteString code in
 * app.subject.SubjectHelper.
 */
public final class HexCodec {
    private HexCodec() {
    }

    public static int decodeHexDigit(char c) {
        if (c >= '0' && c <= '9') {
            return c - '0';
        }
        if (c >= 'a' && c <= 'f') {
            return c - 'a' + 10;
        }
        if (c >= 'A' && c <= 'F') {
            return c - 'A' + 10;
        }
        throw new IllegalArgumentException("Unexpected hex digit: " + c);
    }
}
