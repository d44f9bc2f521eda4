package com.google.android.recaptcha;

/**
 * Stand-in for the reCAPTCHA Enterprise SDK's RecaptchaAction, not the real SDK (it is not
 * served): the user action a reCAPTCHA token is asked for. The Firebase Auth code that R8 merged
 * into app.ads.callbacks.AdEventHandler only passes one on to RecaptchaTasksClient.executeTask.
 */
public final class RecaptchaAction {
}
