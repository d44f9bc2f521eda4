package app.verification;

/**
 * Options of the phone verification that app.util.AppHelper's abstract startVerification calls take.
 * They come from firebase-auth code that R8 merged into AppHelper; no caller reads a member.
 */
public class VerificationOptions {
}
