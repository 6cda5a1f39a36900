/*
 * Describes a top-level play label: id, name, fsign, iconFsign and minFsign, then level, recommend
 * and strongInsurance as strings, and its child labels as a list of PlayLabelSecond plus a
 * separate childResultCount. It implements Parcelable so it can be passed between Android
 * components. writeToParcel and the Parcel constructor must handle the ten fields in one shared
 * order, and CREATOR connects Parcel readers to that constructor.
 */
package com.valvaza.tgp.guide.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PlayLabelTop implements Parcelable {
    private String id;
    private String name;
    private String fsign;
    private String minFsign;

    public String getMinFsign() {
        return minFsign;
    }

    public void setMinFsign(String minFsign) {
        this.minFsign = minFsign;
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

    public String getFsign() {
        return fsign;
    }

    public void setFsign(String fsign) {
        this.fsign = fsign;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public String getStrongInsurance() {
        return strongInsurance;
    }

    public void setStrongInsurance(String strongInsurance) {
        this.strongInsurance = strongInsurance;
    }

    public String getIconFsign() {
        return iconFsign;
    }

    public void setIconFsign(String iconFsign) {
        this.iconFsign = iconFsign;
    }

    /**
     * Declared between accessor groups; position in the source has no effect on the Parcel order,
     * which is fixed only by writeToParcel and the Parcel constructor.
     */
    private String level;
    private String recommend;
    private String strongInsurance;
    private String iconFsign;

    public List<PlayLabelSecond> getChildrenResult() {
        return childrenResult;
    }

    public void setChildrenResult(List<PlayLabelSecond> childrenResult) {
        this.childrenResult = childrenResult;
    }

    public int getChildResultCount() {
        return childResultCount;
    }

    public void setChildResultCount(int childResultCount) {
        this.childResultCount = childResultCount;
    }

    private List<PlayLabelSecond> childrenResult;
    /**
     * Stored separately from childrenResult; nothing here keeps it equal to the list's size, so
     * the caller must set both.
     */
    private int childResultCount;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes iconFsign before minFsign, which differs from their declaration order; the Parcel
     * constructor reads them in this same write order, so any edit must change both methods
     * together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.fsign);
        dest.writeString(this.iconFsign);
        dest.writeString(this.minFsign);
        dest.writeString(this.level);
        dest.writeString(this.recommend);
        dest.writeString(this.strongInsurance);
        // Writes the children as a typed list, which pairs with createTypedArrayList and
        // PlayLabelSecond.CREATOR on the read side.
        dest.writeTypedList(this.childrenResult);
        dest.writeInt(this.childResultCount);
    }

    public PlayLabelTop() {
    }

    protected PlayLabelTop(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.fsign = in.readString();
        this.iconFsign = in.readString();
        this.minFsign = in.readString();
        this.level = in.readString();
        this.recommend = in.readString();
        this.strongInsurance = in.readString();
        this.childrenResult = in.createTypedArrayList(PlayLabelSecond.CREATOR);
        this.childResultCount = in.readInt();
    }

    public static final Creator<PlayLabelTop> CREATOR = new Creator<PlayLabelTop>() {
        @Override
        public PlayLabelTop createFromParcel(Parcel source) {
            return new PlayLabelTop(source);
        }

        @Override
        public PlayLabelTop[] newArray(int size) {
            return new PlayLabelTop[size];
        }
    };
}
