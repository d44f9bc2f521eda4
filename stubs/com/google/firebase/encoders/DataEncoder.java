package com.google.firebase.encoders;

/**
 * Stand-in for firebase-encoders' DataEncoder, not the real library. The real one is built by
 * JsonDataEncoderBuilder and keeps that builder's encoders; the datatransport code that R8 merged
 * into app.firebase.installation.DispatchingCallback reads them back as config.
 */
public class DataEncoder {
    public final Object config;

    public DataEncoder(Object config) {
        this.config = config;
    }
}
