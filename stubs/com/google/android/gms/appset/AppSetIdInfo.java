package com.google.android.gms.appset;

/**
 * Stand-in for Play services' AppSetIdInfo, not the real library (play-services-appset is not
 * served): the app-set id and its scope. Only Vungle's code that R8 merged into the glue class
 * app.firebase.installation.DispatchingCallback receives one; nothing here hands one out.
 */
public class AppSetIdInfo {
    private final String id;
    private final int scope;

    public AppSetIdInfo(String id, int scope) {
        this.id = id;
        this.scope = scope;
    }
}
