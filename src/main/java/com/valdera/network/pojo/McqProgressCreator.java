/*
 * Rebuilds McqProgress objects from parcels by calling the McqProgress(Parcel) constructor, and
 * makes typed arrays for Android's Parcelable handling.
 */
package com.valdera.network.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public final class McqProgressCreator implements Parcelable.Creator<McqProgress> {

    @Override public McqProgress createFromParcel(Parcel parcel) {
        return new McqProgress(parcel);
    }

    @Override public McqProgress[] newArray(int size) {
        // Returns an array of the requested size with every slot null.
        return new McqProgress[size];
    }
}
