/*
 * Holds one travel note: show time, guide and creator ids, title, author name and head fsign, an
 * fsign, like, comment and view counts, an outline id, an isHaveRelation int, a summary, status
 * and utype ints, and a list of tag strings. It implements Parcelable. writeToParcel and the
 * Parcel constructor handle the sixteen fields in one shared order, and CREATOR routes incoming
 * Parcels to that constructor.
 */
package com.valvaza.tgp.guide.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TravelNote implements Parcelable {

    private String showTime;
    private String guideId;
    private String createUid;
    private String title;
    private String userName;
    private int likeNum;
    private String fsign;
    private int commentNum;
    private String outlineId;
    /**
     * Kept as an int rather than a boolean; the value is stored and parcelled as given, with no
     * range check.
     */
    private int isHaveRelation;
    private int viewNumShow;
    private String userHeadFsign;
    private String summary;
    private int status;
    private int utype;
    /**
     * Set by reference through setTags, and parcelled with writeStringList, so it must be read
     * back with createStringArrayList.
     */
    private List<String> tags;

    public String getCreateUid() {
        return createUid;
    }

    public void setCreateUid(String createUid) {
        this.createUid = createUid;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public String getGuideId() {
        return guideId;
    }

    public void setGuideId(String guideId) {
        this.guideId = guideId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public String getFsign() {
        return fsign;
    }

    public void setFsign(String fsign) {
        this.fsign = fsign;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public String getOutlineId() {
        return outlineId;
    }

    public void setOutlineId(String outlineId) {
        this.outlineId = outlineId;
    }

    public int getIsHaveRelation() {
        return isHaveRelation;
    }

    public void setIsHaveRelation(int isHaveRelation) {
        this.isHaveRelation = isHaveRelation;
    }

    public int getViewNumShow() {
        return viewNumShow;
    }

    public void setViewNumShow(int viewNumShow) {
        this.viewNumShow = viewNumShow;
    }

    public String getUserHeadFsign() {
        return userHeadFsign;
    }

    public void setUserHeadFsign(String userHeadFsign) {
        this.userHeadFsign = userHeadFsign;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public int getUtype() {
        return utype;
    }

    public void setUtype(int utype) {
        this.utype = utype;
    }

    /**
     * Returns 0 because none of the fields is a file descriptor or other special object that would
     * need a flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in declaration order, interleaving strings and ints; since the Parcel stores no field
     * names, the reader must match each type and position exactly, or values shift into the wrong
     * fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.showTime);
        dest.writeString(this.guideId);
        dest.writeString(this.createUid);
        dest.writeString(this.title);
        dest.writeString(this.userName);
        dest.writeInt(this.likeNum);
        dest.writeString(this.fsign);
        dest.writeInt(this.commentNum);
        dest.writeString(this.outlineId);
        dest.writeInt(this.isHaveRelation);
        dest.writeInt(this.viewNumShow);
        dest.writeString(this.userHeadFsign);
        dest.writeString(this.summary);
        dest.writeInt(this.status);
        dest.writeInt(this.utype);
        // Written last as a string list, paired with createStringArrayList as the final read
        // below.
        dest.writeStringList(this.tags);
    }

    public TravelNote() {
    }

    /**
     * Reads each field in the exact write sequence; adding a field means inserting the matching
     * read at the same position here and the matching write in writeToParcel.
     */
    protected TravelNote(Parcel in) {
        this.showTime = in.readString();
        this.guideId = in.readString();
        this.createUid = in.readString();
        this.title = in.readString();
        this.userName = in.readString();
        this.likeNum = in.readInt();
        this.fsign = in.readString();
        this.commentNum = in.readInt();
        this.outlineId = in.readString();
        this.isHaveRelation = in.readInt();
        this.viewNumShow = in.readInt();
        this.userHeadFsign = in.readString();
        this.summary = in.readString();
        this.status = in.readInt();
        this.utype = in.readInt();
        this.tags = in.createStringArrayList();
    }

    /**
     * Lets Parcel-based APIs rebuild TravelNote instances and allocate arrays for them; newArray
     * leaves every element null.
     */
    public static final Creator<TravelNote> CREATOR = new Creator<TravelNote>() {
        @Override
        public TravelNote createFromParcel(Parcel source) {
            return new TravelNote(source);
        }

        @Override
        public TravelNote[] newArray(int size) {
            return new TravelNote[size];
        }
    };
}
