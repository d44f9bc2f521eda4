package video;

import android.media.MediaDataSource;

import java.nio.ByteBuffer;

/**
 * Glide's in-memory MediaDataSource (an anonymous class in VideoDecoder's ByteBuffer initializer,
 * copied by R8 into the glue): lets MediaMetadataRetriever read a video held in a ByteBuffer.
 */
public final class CardHolder extends MediaDataSource {
    private final ByteBuffer data;

    public CardHolder(ByteBuffer data) {
        this.data = data;
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) {
        if (position >= data.limit()) {
            return -1;
        }
        data.position((int) position);
        int numBytesRead = Math.min(size, data.remaining());
        data.get(buffer, offset, numBytesRead);
        return numBytesRead;
    }

    @Override
    public long getSize() {
        return data.limit();
    }

    @Override
    public void close() {
    }
}
