package buffer;

import java.util.Arrays;

/**
 * An array copy that R8 outlined from okio's ByteString.of(array, offset, byteCount), used by
 * app.subject.SubjectHelper.fromByteArray.
 */
public final class BufferUtils {
    private BufferUtils() {
    }

    public static byte[] copyOfRange(int offset, byte[] array, int byteCount) {
        return Arrays.copyOfRange(array, offset, offset + byteCount);
    }
}
