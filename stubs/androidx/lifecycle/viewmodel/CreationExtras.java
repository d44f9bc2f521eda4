package androidx.lifecycle.viewmodel;

/**
 * Stand-in for androidx.lifecycle's CreationExtras (lifecycle 2.5; the served lifecycle is 2.3.1):
 * extra information a ViewModel factory gets when it creates a ViewModel. The glue class
 * app.rx.AppCoreHelper takes it and does not read it; app.ads.callbacks.AdEventHandler passes it to
 * a ViewModelInitializer's function.
 */
public abstract class CreationExtras {
}
