package com.google.firebase.auth.internal;

/**
 * Stand-in for Firebase Auth's internal exception zzbu (a name Google's own obfuscation gave it),
 * not the real SDK: the error of fetching the reCAPTCHA config. The Firebase Auth code that R8
 * merged into app.ads.callbacks.AdEventHandler tells it apart from other failures and goes on
 * without a token.
 */
public class zzbu extends Exception {
}
