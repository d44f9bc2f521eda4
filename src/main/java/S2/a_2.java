package S2;

/**
 * An interface under its R8 name that the glue class app.data2.QuizRepository implements: a
 * factory (QuizRepository's d makes a new list each call). The library is not known.
 */
public interface a_2 {
    Object d();
}
