package com.google.android.recaptcha;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for the reCAPTCHA Enterprise SDK's RecaptchaTasksClient, not the real SDK (it is not
 * served): the client that runs a reCAPTCHA check for an action and yields its token. The Firebase
 * Auth code that R8 merged into app.ads.callbacks.AdEventHandler calls executeTask on it.
 */
public interface RecaptchaTasksClient {
    Task<String> executeTask(RecaptchaAction action);
}
