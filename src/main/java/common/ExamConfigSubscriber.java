package common;

/**
 * The object app.rx.AppCoreHelper's InstanceFactory makes, from a library R8 merged into the glue
 * (the library is not known; nothing reads a member of it).
 */
public class ExamConfigSubscriber {
}
