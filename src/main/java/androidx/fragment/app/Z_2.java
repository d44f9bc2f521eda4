package androidx.fragment.app;

import androidx.lifecycle.ViewModel;

/**
 * androidx.fragment's FragmentManagerViewModel under R8's name. The served fragment library keeps
 * that class package-private with no public way to build one, so the ViewModel factory merged
 * into app.rx.AppCoreHelper builds this copy: the retained state of a FragmentManager, which keeps
 * non-config state on a configuration change when stateAutomaticallySaved is set.
 */
public final class Z_2 extends ViewModel {
    public final boolean stateAutomaticallySaved;

    public Z_2(boolean stateAutomaticallySaved) {
        this.stateAutomaticallySaved = stateAutomaticallySaved;
    }
}
