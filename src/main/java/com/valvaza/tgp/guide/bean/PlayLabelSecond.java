package com.valvaza.tgp.guide.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A second-level play label with id, name and topid that can travel in an Android Parcel.
 * writeToParcel writes the three strings in a fixed order and the Parcel constructor reads them
 * back in that same order, so CREATOR rebuilds an equal copy.
 */
public class PlayLabelSecond implements Parcelable {
    private String id;
    private String name;
    private String topid;

    public PlayLabelSecond() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTopid() {
        return topid;
    }

    public void setTopid(String topid) {
        this.topid = topid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in the Parcel constructor; adding or swapping a field on
        // one side only would put values into the wrong fields.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.topid);
    }

    protected PlayLabelSecond(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.topid = in.readString();
    }

    /**
     * Parcelable requires this public static CREATOR field to unparcel the class; newArray only
     * allocates an array of nulls.
     */
    public static final Creator<PlayLabelSecond> CREATOR = new Creator<PlayLabelSecond>() {
        @Override
        public PlayLabelSecond createFromParcel(Parcel source) {
            return new PlayLabelSecond(source);
        }

        @Override
        public PlayLabelSecond[] newArray(int size) {
            return new PlayLabelSecond[size];
        }
    };
}
