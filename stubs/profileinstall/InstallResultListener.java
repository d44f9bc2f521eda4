package profileinstall;

import java.io.Serializable;

/**
 * Stand-in for a callback of androidx.profileinstaller under an R8 name (renamed
 * profileinstall.InstallResultListener; by its methods the result half of ProfileInstaller's
 * DiagnosticsCallback, whose served 1.0.0 form takes (int, Object) instead): the result code of a
 * profile install, with its data or alone. The glue class app.ads.callbacks.AdEventHandler
 * implements it.
 */
public interface InstallResultListener {
    void onInstallResult(int resultCode, Serializable data);

    void onResultCode(int code);
}
