package n4;

import java.util.List;

import r4.K_2;

/**
 * Firebase Performance's PerfSession under R8's name: one session a trace ran in; b turns a list
 * of them into the session messages, or null for an empty list.
 */
public class a_2 {
    public final String sessionId;

    public a_2(String sessionId) {
        this.sessionId = sessionId;
    }

    public static K_2[] b(List<a_2> sessions) {
        if (sessions.isEmpty()) {
            return null;
        }
        K_2[] messages = new K_2[sessions.size()];
        for (int i = 0; i < messages.length; i++) {
            messages[i] = new K_2(sessions.get(i).sessionId);
        }
        return messages;
    }
}
