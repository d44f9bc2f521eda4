package app.ui;

/**
 * The host that app.util.AppHelper's abstract startVerification calls take beside their options.
 * They come from firebase-auth code that R8 merged into AppHelper; no caller reads a member.
 */
public class AppSnackbar {
}
