package k4;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Firebase Performance's Counter under R8's name: a its name, b its value.
 */
public class c_2 {
    public final String a;
    public final AtomicLong b = new AtomicLong();

    public c_2(String name) {
        this.a = name;
    }
}
