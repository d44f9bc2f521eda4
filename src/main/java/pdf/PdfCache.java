package pdf;

import com.valdera.quizyshow.PdfActivity;

import java.io.File;

import io.reactivex.ObservableEmitter;

import progress.DownloadProgress;

/**
 * Receives every read of the PDF download (through DownloadBody) and passes it on as a
 * DownloadProgress on the download stream. The byte counts go to the activity, where the progress
 * line shows them as "read / total".
 */
public final class PdfCache {

    public final PdfActivity activity;

    public final ObservableEmitter<Object> emitter;

    public PdfCache(PdfActivity activity, ObservableEmitter<Object> emitter) {
        this.activity = activity;
        this.emitter = emitter;
    }

    /**
     * Called on the download thread. contentLength is -1 when the server does not send it; the
     * percentage then stays 0.
     */
    public final void onProgress(boolean done, long bytesRead, long contentLength, File file) {
        activity.lastAdTime = bytesRead;
        activity.lastPauseTime = contentLength;
        float percent = contentLength > 0 ? bytesRead * 100f / contentLength : 0f;
        if (!emitter.isDisposed()) {
            emitter.onNext(new DownloadProgress(done && contentLength <= 0 ? 100f : percent));
        }
    }
}
