package loader;

import androidx.lifecycle.ViewModel;

/**
 * androidx.loader's LoaderManagerImpl.LoaderViewModel, which is private in the served loader
 * library: the ViewModel that keeps an activity's or fragment's loaders across configuration
 * changes. app.rx.AppCoreHelper (its factory, merged by R8) creates it.
 */
public class LoaderState extends ViewModel {
}
