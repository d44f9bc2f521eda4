package app.push;

/**
 * A Firebase holder under R8's name whose c app.ui.EventRouter's provider hands out (the library
 * is not known).
 */
public class r_2 {
    public Object c;
}
