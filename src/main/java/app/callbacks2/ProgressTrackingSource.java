/*
 * Wraps an Okio source to report download progress. Each read is passed through, the running byte
 * total is updated, and the owner's listener is told after every read, including the final
 * end-of-stream read.
 */
package app.callbacks2;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

public final class ProgressTrackingSource extends ForwardingSource {
    public final DownloadBody owner;
    public long bytesRead = 0;

    public ProgressTrackingSource(DownloadBody owner, Source source) {
        super(source);
        this.owner = owner;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        long bytesDelta = super.read(sink, byteCount);
        // read returns -1 at end of stream. That case adds 0 so the total does not drop, and the
        // done flag passed to the listener is true only then.
        bytesRead += bytesDelta == -1 ? 0 : bytesDelta;
        owner.listener.onProgress(bytesDelta == -1, bytesRead, owner.body.contentLength(), owner.tag);
        return bytesDelta;
    }
}
