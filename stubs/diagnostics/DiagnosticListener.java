package diagnostics;

/**
 * Stand-in for a callback of androidx.profileinstaller under an R8 name (renamed
 * diagnostics.DiagnosticListener; the library version the app was built with is not served, and
 * the served 1.0.0 has no such interface): the diagnostics of a profile install, one for any code
 * and one for a compressed profile. The glue class app.ads.callbacks.AdEventHandler implements it.
 */
public interface DiagnosticListener {
    void onDiagnosticCode(int code);

    void onDiagnosticCompressed();
}
