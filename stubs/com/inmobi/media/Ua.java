/*
 * Stand-in for private code of the InMobi SDK (its own obfuscated class com.inmobi.media.Ua),
 * which is not served here. Only R8-merged glue classes (app/callbacks: DialogActionListener,
 * DialogClickListener, ViewTouchListener) reach it. Its members have the called signatures so the
 * glue compiles, and forward to nothing real (touch handlers report the event as not consumed).
 */
package com.inmobi.media;

import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;

public class Ua {
    private Ua() {
    }

    public static void a(GeolocationPermissions.Callback callback, String origin,
            DialogInterface dialog, int which) {
    }

    public static void b(GeolocationPermissions.Callback callback, String origin,
            DialogInterface dialog, int which) {
    }

    public static void a(JsResult result, DialogInterface dialog, int which) {
    }

    public static void b(JsResult result, DialogInterface dialog, int which) {
    }

    public static void c(JsResult result, DialogInterface dialog, int which) {
    }

    public static boolean a(View view, MotionEvent event) {
        return false;
    }
}
