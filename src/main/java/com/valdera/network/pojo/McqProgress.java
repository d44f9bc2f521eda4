/*
 * Holds a progress entry for a question set: an id, an mcq id, a type, a question count and a
 * place from JSON, plus a seen-progress counter and a loaded flag kept only in memory.
 * Implementing Parcelable lets instances travel through Android parcels. writeToParcel and the
 * Parcel constructor must read and write the same seven fields in the same order, and
 * McqProgressCreator rebuilds instances through that constructor.
 */
package com.valdera.network.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.ads.ListItem;

public final class McqProgress implements Parcelable , ListItem {

    @Expose @SerializedName("id") private String id;
    @Expose @SerializedName("mcq_id") private String mcqId;
    @Expose @SerializedName("type") private String type;
    @Expose @SerializedName("mcq_count") private int mcqCount;

    @Expose @SerializedName("place") private int place;

    /**
     * Neither this field nor isLoaded has a JSON annotation, but both are still written to and
     * read from parcels.
     */
    private int seenProgress;
    private boolean isLoaded;

    public McqProgress() {
    }

    public String getId() {
        return id;
    }

    public int getMcqCount() {
        return mcqCount;
    }

    public String getMcqId() {
        return mcqId;
    }

    public int getPlace() {
        return place;
    }

    public int getSeenProgress() {
        return seenProgress;
    }

    public String getType() {
        // Turns a missing type into "", so callers can compare the result without a null check.
        return type == null ? "" : type;
    }

    public boolean isLoaded() {
        return isLoaded;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLoaded(boolean loaded) {
        isLoaded = loaded;
    }

    public void setMcqCount(int mcqCount) {
        this.mcqCount = mcqCount;
    }

    public void setMcqId(String expCode) {
        this.mcqId = expCode;
    }

    public void setPlace(int place) {
        this.place = place;
    }

    public void setSeenProgress(int seenProgress) {
        this.seenProgress = seenProgress;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override public int describeContents() {
        // Returns 0 because the written data holds only strings and ints, with no file
        // descriptors.
        return 0;
    }

    @Override public void writeToParcel(Parcel parcel, int i) {
        // The write order is id, mcqId, type, mcqCount, place, seenProgress, isLoaded. Reordering
        // here without changing the constructor below would put values into the wrong fields.
        parcel.writeString(id);
        parcel.writeString(mcqId);
        parcel.writeString(type);
        parcel.writeInt(mcqCount);
        parcel.writeInt(place);
        parcel.writeInt(seenProgress);
        // A boolean is written as the int 1 or 0, which the constructor turns back into true when
        // it reads 1.
        parcel.writeInt(isLoaded ? 1 : 0);
    }

    public McqProgress(Parcel parcel) {
        // Reads the fields in exactly the order writeToParcel wrote them.
        id = parcel.readString();
        mcqId = parcel.readString();
        type = parcel.readString();
        mcqCount = parcel.readInt();
        place = parcel.readInt();
        seenProgress = parcel.readInt();
        isLoaded = parcel.readInt() == 1;
    }

    /**
     * Android finds a Parcelable's creator through this public static field named CREATOR.
     */
    public static final Parcelable.Creator<McqProgress> CREATOR = new McqProgressCreator();

    @Override public int getViewType() {
        return 1;
    }
}
