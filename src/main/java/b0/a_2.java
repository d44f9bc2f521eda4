package b0;

/**
 * An interface under its R8 name that the glue class app.data2.QuizRepository implements (the
 * library is not known): h gives a name, m takes a size with a label. QuizRepository answers
 * neither.
 */
public interface a_2 {
    String h();

    void m(long size, String label);
}
