package androidx.lifecycle.viewmodel;

/**
 * Stand-in for androidx.lifecycle's CreationExtras, kept because it is not in the served version:
 * lifecycle-viewmodel 2.3.1 lacks it, and the 2.5 AAR alone lacks ViewModelProvider.KeyedFactory,
 * which lifecycle-viewmodel-savedstate 2.3.1's SavedStateViewModelFactory (the default factory of
 * fragment 1.3.6 and activity 1.2.4) extends. Extra information a ViewModel factory gets when it
 * creates a ViewModel. The glue class app.rx.AppCoreHelper takes it and does not read it;
 * app.ads.callbacks.AdEventHandler passes it to a ViewModelInitializer's function.
 */
public abstract class CreationExtras {
}
