package download;

import app.callbacks2.PdfResponseInterceptor;

import com.valdera.quizyshow.PdfActivity;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;

import pdf.PdfCache;

/**
 * Downloads a book's PDF from url into file for PdfActivity. While the body is read, PdfCache
 * emits DownloadProgress reports; once the file is complete it is emitted itself, then the stream
 * completes. Disposing the stream cancels the request.
 */
public final class PdfLoader implements ObservableOnSubscribe<Object> {

    public final PdfActivity activity;

    public final String url;

    public final File file;

    /**
     * Seconds the connection may take to open, and to wait between two reads.
     */
    public final int timeoutSeconds;

    public PdfLoader(PdfActivity activity, String url, File file, int timeoutSeconds) {
        this.activity = activity;
        this.url = url;
        this.file = file;
        this.timeoutSeconds = timeoutSeconds;
    }

    @Override
    public final void subscribe(ObservableEmitter<Object> emitter) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .addNetworkInterceptor(new PdfResponseInterceptor(activity, new PdfCache(activity, emitter)))
                .build();
        Call call = client.newCall(new Request.Builder().url(url).build());
        emitter.setCancellable(call::cancel);
        // The body goes to a side file first, so an interrupted download never leaves a partial
        // file under the name that tbl_file and showPdfFile look for.
        File partFile = new File(file.getPath() + ".part");
        try (Response response = call.execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("Download failed with HTTP " + response.code());
            }
            ResponseBody body = response.body();
            activity.fileSize = body.contentLength();
            activity.sizeLimit = Runtime.getRuntime().maxMemory() - activity.fileSize;
            try (BufferedSink sink = Okio.buffer(Okio.sink(partFile))) {
                sink.writeAll(body.source());
            }
            if (!partFile.renameTo(file)) {
                throw new IOException("Could not save " + file);
            }
        } catch (Throwable t) {
            partFile.delete();
            // After a dispose (a cancelled call) nobody listens, and the error is dropped.
            emitter.tryOnError(t);
            return;
        }
        emitter.onNext(file);
        emitter.onComplete();
    }
}
