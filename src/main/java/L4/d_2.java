package L4;

/**
 * ProfileInstaller's DiagnosticsCallback under R8's name (ProfileInstaller is not served): b gets
 * each result code of an install attempt with its data.
 */
public interface d_2 {
    void b(int code, Object data);
}
