/*
 * Holds one appointment request: the scenic and otherScenic strings, a distid, a languigeId
 * string, a sex code, a totalPerson count, a memo and a time, and moves them between Android
 * components through Parcel. Callers fill it either with the eight-argument constructor or with
 * the no-argument constructor plus setters. writeToParcel and the Parcel constructor must visit
 * the fields in the same order, and CREATOR relies on that when it rebuilds instances.
 */
package com.valvaza.tgp.guide.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AppointInfo implements Parcelable {
    private String otherScenic;
    private int    distid;
    private String scenic;
    private String languigeId;
    private int sex;
    private int totalPerson;
    private String memo;
    private String time;

    /**
     * Takes time first, although time is stored last and written to the Parcel last; positional
     * callers must follow this parameter order, not the field or Parcel order.
     */
    public AppointInfo(String time, String otherScenic, int distid, String scenic,
                       String languigeId, int sex, int totalPerson, String memo) {
        this.otherScenic = otherScenic;
        this.distid = distid;
        this.scenic = scenic;
        this.languigeId = languigeId;
        this.sex = sex;
        this.totalPerson = totalPerson;
        this.memo = memo;
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Leaves every String field null and every int field 0 until setters run.
     */
    public AppointInfo() {

    }

    public String getOtherScenic() {
        return otherScenic;
    }

    public void setOtherScenic(String otherScenic) {
        this.otherScenic = otherScenic;
    }

    public int getDistid() {
        return distid;
    }

    public void setDistid(int distid) {
        this.distid = distid;
    }

    public String getScenic() {
        return scenic;
    }

    public void setScenic(String scenic) {
        this.scenic = scenic;
    }

    public String getLanguigeId() {
        return languigeId;
    }

    public void setLanguigeId(String languigeId) {
        this.languigeId = languigeId;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getTotalPerson() {
        return totalPerson;
    }

    public void setTotalPerson(int totalPerson) {
        this.totalPerson = totalPerson;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     * Returns 0 because no field is a file descriptor or other special object that would need a
     * content flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes five strings and three ints in one fixed sequence; the Parcel stores no field names,
     * so reordering or adding a field here needs the identical change in the Parcel constructor
     * below.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.otherScenic);
        dest.writeInt(this.distid);
        dest.writeString(this.scenic);
        dest.writeString(this.languigeId);
        dest.writeInt(this.sex);
        dest.writeInt(this.totalPerson);
        dest.writeString(this.memo);
        dest.writeString(this.time);
    }

    /**
     * Reads values back in exactly the write sequence; a mismatch does not fail cleanly but shifts
     * values into the wrong fields.
     */
    protected AppointInfo(Parcel in) {
        this.otherScenic = in.readString();
        this.distid = in.readInt();
        this.scenic = in.readString();
        this.languigeId = in.readString();
        this.sex = in.readInt();
        this.totalPerson = in.readInt();
        this.memo = in.readString();
        this.time = in.readString();
    }

    /**
     * Lets Parcel-based APIs rebuild AppointInfo objects and allocate arrays of them; newArray
     * only allocates, leaving every slot null.
     */
    public static final Creator<AppointInfo> CREATOR = new Creator<AppointInfo>() {
        @Override
        public AppointInfo createFromParcel(Parcel source) {
            return new AppointInfo(source);
        }

        @Override
        public AppointInfo[] newArray(int size) {
            return new AppointInfo[size];
        }
    };
}
