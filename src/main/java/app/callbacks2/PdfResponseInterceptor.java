/*
 * Adds an OkHttp interceptor for PDF downloads. The request proceeds unchanged, and the response
 * is rebuilt through newBuilder so its status and headers are kept. Its body is wrapped in a
 * DownloadBody together with the activity's pdfFile and the cache.
 */
package app.callbacks2;

import com.valdera.quizyshow.PdfActivity;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;
import pdf.PdfCache;

public final class PdfResponseInterceptor implements Interceptor {

    public final PdfActivity activity;
    public final PdfCache cache;

    public PdfResponseInterceptor(PdfActivity activity, PdfCache cache) {
        this.activity = activity;
        this.cache = cache;
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        // The chain is cast to RealInterceptorChain, so this only works with OkHttp's own chain.
        Response response = ((RealInterceptorChain) chain).proceed(((RealInterceptorChain) chain).request());
        Response.Builder builder = response.newBuilder();
        builder.body(new DownloadBody(activity.pdfFile, response.body(), cache));
        return builder.build();
    }

}
