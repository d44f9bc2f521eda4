package com.google.firebase.dynamiclinks;

import android.net.Uri;

/**
 * Stand-in for Firebase Dynamic Links' ShortDynamicLink, not the real SDK. With no link service
 * to shorten it, the "short" link is the long dynamic link itself (see DynamicLink.Builder).
 */
public interface ShortDynamicLink {
    Uri getShortLink();
}
