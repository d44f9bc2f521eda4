package X3;

/**
 * The Firebase type app.ui.EventRouter's provider hands out, under R8's name (the library is not
 * known; nothing reads a member of it).
 */
public class e_2 {
}
