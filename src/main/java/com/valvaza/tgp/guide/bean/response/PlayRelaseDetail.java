/*
 * Parcelable record of one detail item whose fields are all Strings. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, because a Parcel is read back in sequence
 * with no field names. CREATOR lets Android rebuild single instances and arrays from a Parcel.
 */
package com.valvaza.tgp.guide.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class PlayRelaseDetail implements Parcelable {
    private String id;
    private String playOutingId;
    private String content;
    private String address;
    private String coorx;
    private String coory;
    private String fsign;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPlayOutingId() {
        return playOutingId;
    }

    public void setPlayOutingId(String playOutingId) {
        this.playOutingId = playOutingId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCoorx() {
        return coorx;
    }

    public void setCoorx(String coorx) {
        this.coorx = coorx;
    }

    public String getCoory() {
        return coory;
    }

    public void setCoory(String coory) {
        this.coory = coory;
    }

    public String getFsign() {
        return fsign;
    }

    public void setFsign(String fsign) {
        this.fsign = fsign;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is id, playOutingId, content, address, coorx, coory, fsign. A new field must
        // go at the same position in the Parcel constructor, or every later field reads the wrong
        // value.
        dest.writeString(this.id);
        dest.writeString(this.playOutingId);
        dest.writeString(this.content);
        dest.writeString(this.address);
        dest.writeString(this.coorx);
        dest.writeString(this.coory);
        dest.writeString(this.fsign);
    }

    /**
     * No-argument constructor that leaves every field null.
     */
    public PlayRelaseDetail() {
    }

    /**
     * Reads the fields in exactly the write order, and a null written by writeString comes back as
     * null.
     */
    protected PlayRelaseDetail(Parcel in) {
        this.id = in.readString();
        this.playOutingId = in.readString();
        this.content = in.readString();
        this.address = in.readString();
        this.coorx = in.readString();
        this.coory = in.readString();
        this.fsign = in.readString();
    }

    public static final Parcelable.Creator<PlayRelaseDetail> CREATOR = new Parcelable.Creator<PlayRelaseDetail>() {
        @Override
        public PlayRelaseDetail createFromParcel(Parcel source) {
            return new PlayRelaseDetail(source);
        }

        @Override
        public PlayRelaseDetail[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new PlayRelaseDetail[size];
        }
    };
}
