package com.google.android.datatransport.cct;

import com.google.firebase.encoders.DataEncoder;

import java.net.URL;

/**
 * Stand-in for Google's datatransport CctTransportBackend, not the real library (datatransport is
 * not served): the backend that uploads batched log events over HTTP. Its request code is in the
 * glue class app.firebase.installation.DispatchingCallback, which reads the read timeout and the
 * JSON encoder from here and uses the request and response records below.
 */
public class CctTransportBackend {
    public final int readTimeout;
    public final DataEncoder encoder;

    public CctTransportBackend(int readTimeout, DataEncoder encoder) {
        this.readTimeout = readTimeout;
        this.encoder = encoder;
    }

    /** One upload: where to, the body to encode, and the API key, if any. */
    public static final class HttpRequest {
        public final URL url;
        public final Object body;
        public final String apiKey;

        public HttpRequest(URL url, Object body, String apiKey) {
            this.url = url;
            this.body = body;
            this.apiKey = apiKey;
        }
    }

    /** The server's answer: its status, a redirect target, and how long to wait before the next upload. */
    public static final class HttpResponse {
        public final int code;
        public final URL redirectUrl;
        public final long nextRequestMillis;

        public HttpResponse(int code, URL redirectUrl, long nextRequestMillis) {
            this.code = code;
            this.redirectUrl = redirectUrl;
            this.nextRequestMillis = nextRequestMillis;
        }
    }
}
