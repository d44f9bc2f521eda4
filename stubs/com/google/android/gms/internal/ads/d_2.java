/*
 * Stand-in for an R8 helper class that the build relocated into the Google Mobile Ads SDK's package
 * (com.google.android.gms.internal.ads.d_2). BActivity's locale code calls two of its outlined API
 * calls: j() builds the LocaleList of the given locales, and C() is the outline of a call whose result
 * the caller drops, so there is nothing for it to do here. Not the real SDK.
 */
package com.google.android.gms.internal.ads;

import android.os.LocaleList;

import java.util.Locale;

public final class d_2 {
    private d_2() {
    }

    public static void C() {
    }

    public static LocaleList j(Locale[] locales) {
        return new LocaleList(locales);
    }
}
