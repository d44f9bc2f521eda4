/*
 * Restores savedstate.SavedState from a Parcel when kind is 8, and throws for any other kind. Both
 * createFromParcel overloads end in the two-argument one, and newArray applies the same kind
 * check.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import savedstate.SavedState;

/**
 * Parcelable creators that R8 merged into one class, picked by kind; kind 8 (the only one built)
 * restores savedstate.SavedState.
 */
@SuppressWarnings("rawtypes")
public final class ParcelCreator implements Parcelable.ClassLoaderCreator {
    private final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source, ClassLoader loader) {
        if (kind == 8) {
            return new SavedState(source, loader);
        }
        throw new IllegalStateException("No parcel creator for kind " + kind);
    }

    @Override
    public Object createFromParcel(Parcel source) {
        // Passes a null ClassLoader, so SavedState decides how to read its contents without one.
        return createFromParcel(source, null);
    }

    @Override
    public Object[] newArray(int size) {
        if (kind == 8) {
            // Typed as SavedState[] so that typed-array reads of the parcel receive the right
            // element type.
            return new SavedState[size];
        }
        throw new IllegalStateException("No parcel creator for kind " + kind);
    }
}
