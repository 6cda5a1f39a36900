package com.valvaza.tgp.guide.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A scenic spot, sid and name, that can pass through an Android Parcel; the Parcel constructor
 * reads sid then name, the same order writeToParcel writes them.
 */
public class Scenic implements Parcelable {
    private String sid;
    private String name;

    public Scenic() {
    }

    /**
     * Fills both fields at once, while the no-arg constructor leaves them null.
     */
    public Scenic(String sid, String name) {
        this.sid = sid;
        this.name = name;
    }

    public String getSid() {
        return sid;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sid);
        dest.writeString(this.name);
    }

    protected Scenic(Parcel in) {
        this.sid = in.readString();
        this.name = in.readString();
    }

    /**
     * Parcelable requires this field; createFromParcel goes through the Parcel constructor, and
     * newArray only allocates an array of nulls.
     */
    public static final Creator<Scenic> CREATOR = new Creator<Scenic>() {
        @Override
        public Scenic createFromParcel(Parcel source) {
            return new Scenic(source);
        }

        @Override
        public Scenic[] newArray(int size) {
            return new Scenic[size];
        }
    };
}
