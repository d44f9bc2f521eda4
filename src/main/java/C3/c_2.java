package C3;

/**
 * An interface under its R8 name that the glue class app.data2.QuizRepository implements; by its
 * one method, Firebase Crashlytics' stack-trace trimming strategy (the library is not served and
 * R8 renamed the method). QuizRepository's k drops repeated recursion blocks.
 */
public interface c_2 {
    StackTraceElement[] k(StackTraceElement[] stackTrace);
}
