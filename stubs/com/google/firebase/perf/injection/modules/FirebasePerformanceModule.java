package com.google.firebase.perf.injection.modules;

import javax.inject.Provider;

/**
 * Stand-in for Firebase Performance's dagger module, not the real SDK. The glue class
 * app.pdf.PdfStore (the module's SessionManager provider) only takes one in its constructor and
 * reads nothing from it. The glue class app.ads.callbacks.AdEventHandler (its transport factory
 * provider) hands out the provider this module was built with.
 */
public class FirebasePerformanceModule {
    private final Provider<?> transportFactoryProvider;

    public FirebasePerformanceModule(Provider<?> transportFactoryProvider) {
        this.transportFactoryProvider = transportFactoryProvider;
    }

    public Provider<?> providesTransportFactoryProvider() {
        return transportFactoryProvider;
    }
}
