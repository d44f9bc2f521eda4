package androidx.lifecycle.viewmodel;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function1;

/**
 * Stand-in for androidx.lifecycle's ViewModelInitializer, kept because it is not in the served
 * version: lifecycle-viewmodel 2.3.1 lacks it, and the 2.5 AAR alone lacks
 * ViewModelProvider.KeyedFactory, which lifecycle-viewmodel-savedstate 2.3.1's
 * SavedStateViewModelFactory (the default factory of fragment 1.3.6 and activity 1.2.4) extends.
 * The ViewModel class an initializer factory can create, and the function that creates it
 * from the CreationExtras. The view-model factory role of the glue class
 * app.ads.callbacks.AdEventHandler (kind 4) picks one by class and runs its function.
 */
public final class ViewModelInitializer<T extends ViewModel> {
    private final Class<T> clazz;
    private final Function1<CreationExtras, T> initializer;

    public ViewModelInitializer(Class<T> clazz, Function1<CreationExtras, T> initializer) {
        this.clazz = clazz;
        this.initializer = initializer;
    }

    public Class<T> getClazz() {
        return clazz;
    }

    public Function1<CreationExtras, T> getInitializer() {
        return initializer;
    }
}
