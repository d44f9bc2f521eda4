package A5;

/**
 * Firebase Auth's reCAPTCHA call wrapper under R8's name (firebase-auth is not served): y goes on
 * with the call using the given token; app.ui.EventRouter hands it the token or "NO_RECAPTCHA".
 */
public abstract class a_2 {
    public abstract Object y(String recaptchaToken);
}
