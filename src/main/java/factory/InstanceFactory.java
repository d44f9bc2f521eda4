package factory;

/**
 * A factory interface of a library that R8 merged into the glue class app.rx.AppCoreHelper (the
 * library is not known): each call makes a new instance.
 */
public interface InstanceFactory {
    Object newInstance();
}
