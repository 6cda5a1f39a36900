/*
 * Holds one play outing: its id, title, fsign, district id and name, a numeric status with its
 * display name, creation time, a double price, the creator's nick name and head fsign, the guide
 * id, the creating uid and a list of PlayLabelSecond tags. It implements Parcelable. writeToParcel
 * and the Parcel constructor visit the fourteen fields in the same order, and CREATOR hands
 * incoming Parcels to that constructor.
 */
package com.valvaza.tgp.guide.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PlayOuting implements Parcelable {
    /**
     * Accessors come before the field declarations below; each getter returns the stored value
     * unchanged and each setter replaces it without checks.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFsign() {
        return fsign;
    }

    public void setFsign(String fsign) {
        this.fsign = fsign;
    }

    public int getDistid() {
        return distid;
    }

    public void setDistid(int distid) {
        this.distid = distid;
    }

    public String getDistName() {
        return distName;
    }

    public void setDistName(String distName) {
        this.distName = distName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public ArrayList<PlayLabelSecond> getSecondTagIds() {
        return secondTagIds;
    }

    public void setSecondTagIds(ArrayList<PlayLabelSecond> secondTagIds) {
        this.secondTagIds = secondTagIds;
    }

    public String getCreaterNickName() {
        return createrNickName;
    }

    public void setCreaterNickName(String createrNickName) {
        this.createrNickName = createrNickName;
    }

    public String getCreaterHeadFsign() {
        return createrHeadFsign;
    }

    public void setCreaterHeadFsign(String createrHeadFsign) {
        this.createrHeadFsign = createrHeadFsign;
    }

    public String getGuideId() {
        return guideId;
    }

    public void setGuideId(String guideId) {
        this.guideId = guideId;
    }

    public String getCreateUid() {
        return createUid;
    }

    public void setCreateUid(String createUid) {
        this.createUid = createUid;
    }

    private String id;
    private String title;
    private String fsign;
    private int distid;
    private String distName;
    private int status;
    private String statusName;
    private String createTime;
    /**
     * Held as a double and carried with writeDouble and readDouble, so the full double value
     * survives parcelling.
     */
    private double price;
    /**
     * Typed as ArrayList rather than List, so the getter and setter exchange that concrete type;
     * the setter keeps the caller's list without copying.
     */
    private ArrayList<PlayLabelSecond> secondTagIds;
    private String createrNickName;
    private String createrHeadFsign;
    private String guideId;
    private String createUid;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in declaration order; the tag list goes through writeList, which records each
     * element with its type so that readList can rebuild it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.fsign);
        dest.writeInt(this.distid);
        dest.writeString(this.distName);
        dest.writeInt(this.status);
        dest.writeString(this.statusName);
        dest.writeString(this.createTime);
        dest.writeDouble(this.price);
        dest.writeList(this.secondTagIds);
        dest.writeString(this.createrNickName);
        dest.writeString(this.createrHeadFsign);
        dest.writeString(this.guideId);
        dest.writeString(this.createUid);
    }

    public PlayOuting() {
    }

    protected PlayOuting(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.fsign = in.readString();
        this.distid = in.readInt();
        this.distName = in.readString();
        this.status = in.readInt();
        this.statusName = in.readString();
        this.createTime = in.readString();
        this.price = in.readDouble();
        // Allocates an empty list first because readList fills an existing list rather than
        // returning one; the class loader from PlayLabelSecond lets the element classes be found
        // while reading.
        this.secondTagIds = new ArrayList<PlayLabelSecond>();
        in.readList(this.secondTagIds, PlayLabelSecond.class.getClassLoader());
        this.createrNickName = in.readString();
        this.createrHeadFsign = in.readString();
        this.guideId = in.readString();
        this.createUid = in.readString();
    }

    /**
     * Connects Parcel readers to the protected constructor and allocates arrays whose slots all
     * start null.
     */
    public static final Creator<PlayOuting> CREATOR = new Creator<PlayOuting>() {
        @Override
        public PlayOuting createFromParcel(Parcel source) {
            return new PlayOuting(source);
        }

        @Override
        public PlayOuting[] newArray(int size) {
            return new PlayOuting[size];
        }
    };
}
