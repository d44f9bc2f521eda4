package app.callbacks2;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;
import okio.Okio;
import pdf.PdfCache;

/**
 * A download's response body that reports each read to listener, through ProgressTrackingSource,
 * so the PDF screen can show how much of tag (the file being downloaded) has arrived.
 */
public final class DownloadBody extends ResponseBody {
    public final File tag;
    public final ResponseBody body;
    public final PdfCache listener;
    private BufferedSource source;

    public DownloadBody(File tag, ResponseBody body, PdfCache listener) {
        this.tag = tag;
        this.body = body;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Wrapped once, so every reader of this body shares the same counted stream.
        if (source == null) {
            source = Okio.buffer(new ProgressTrackingSource(this, body.source()));
        }
        return source;
    }
}
