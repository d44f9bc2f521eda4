/*
 * Saved view state that appends a Bundle after the parent's state in the parcel.
 */
package savedstate;

import parcel.ParcelCreator;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class SavedState extends androidx.customview.view.AbsSavedState {
    public static final Parcelable.Creator<SavedState> CREATOR = new ParcelCreator(8);
    public Bundle bundle;

    public SavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // Must read in the same order that writeToParcel writes: the parent state first, then the
        // bundle.
        this.bundle = parcel.readBundle(classLoader);
    }

    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeBundle(this.bundle);
    }

    /**
     * Leaves bundle null until a caller assigns it.
     */
    public SavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
