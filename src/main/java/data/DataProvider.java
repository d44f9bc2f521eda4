package data;

/**
 * The dagger module that app.rx.AppCoreHelper's provider constructor takes (R8 merged the provider
 * into the glue; the module is not known and is not read).
 */
public class DataProvider {
}
