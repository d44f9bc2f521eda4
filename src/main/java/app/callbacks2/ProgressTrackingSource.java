package app.callbacks2;

public final class ProgressTrackingSource extends L6.m_2 {
    public final DownloadBody owner;
    public long bytesRead = 0;

    public ProgressTrackingSource(DownloadBody owner, L6.i source) {
        super(source);
        this.owner = owner;
    }

    @Override
    public long read(L6.h_2 sink, long byteCount) {
        long bytesDelta = super.read(sink, byteCount);
        // -1 marks end of stream; it is reported as done but not added to the running total.
        bytesRead += bytesDelta == -1 ? 0 : bytesDelta;
        // Progress is reported on every read, including the final end-of-stream one.
        owner.listener.onProgress(bytesDelta == -1, bytesRead, owner.body.contentLength(), owner.tag);
        return bytesDelta;
    }
}
