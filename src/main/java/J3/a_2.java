package J3;

/**
 * An interface under its R8 name that the glue class app.data2.QuizRepository implements: a clock
 * (QuizRepository's c answers the time since boot). The library is not known.
 */
public interface a_2 {
    long c();
}
