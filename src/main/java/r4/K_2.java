package r4;

/**
 * Firebase Performance's PerfSession message under R8's name: the session id a trace ran in.
 */
public class K_2 {
    public final String sessionId;

    public K_2(String sessionId) {
        this.sessionId = sessionId;
    }
}
